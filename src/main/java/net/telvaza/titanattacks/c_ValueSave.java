/*
 * Holds one currency counter, two stat counters and two minute timestamps, and persists them to
 * values.json through the c_Loadable save and load hooks. The getters and setters check the index
 * and silently ignore or return 0 for out-of-range slots. The gift timer works in minutes:
 * CheckDate reports when more than 360 minutes have passed since lastgift, GiveGift adds a random
 * amount to currency slot 0 and restamps the time, and GetGiftTime formats the minutes left.
 */
package net.telvaza.titanattacks;

class c_ValueSave extends c_ValueConsts implements c_Loadable{
	int[] m_currency=new int[1];
	int m_lastgift=0;
	int m_lastWatch=0;
	public final void p_resetCurrency(){
		for(int t_i=0;t_i<bb_std_lang.length(m_currency);t_i=t_i+1){
			m_currency[t_i]=0;
		}
		m_lastgift=0;
		m_lastWatch=0;
	}
	/**
	 * p_resetCurrency alone leaves m_stats intact; a full reset clears both.
	 */
	public final void p_OnReset(){
		p_resetCurrency();
		for(int t_i=0;t_i<bb_std_lang.length(m_stats);t_i=t_i+1){
			m_stats[t_i]=0;
		}
	}
	public final c_ValueSave m_ValueSave_new(){
		super.m_ValueConsts_new();
		p_OnReset();
		return this;
	}
	int[] m_stats=new int[2];
	public final int p_StatGet(int t_index){
		if(t_index<bb_std_lang.length(m_stats) && t_index>-1){
			return m_stats[t_index];
		}
		return 0;
	}
	public final void p_IncreaseVar(int t_index,int t_count){
		if(t_index<bb_std_lang.length(m_currency) && t_index>-1){
			m_currency[t_index]+=t_count;
		}
	}
	public final void p_StatIncrease(int t_index,int t_count){
		if(t_index<bb_std_lang.length(m_stats) && t_index>-1){
			m_stats[t_index]+=t_count;
		}
	}
	public final String p_FileName(){
		return "values.json";
	}
	public final c_JsonObject p_OnSave(){
		c_JsonObject t_save=new c_JsonObject().m_JsonObject_new();
		c_JsonArray t_arrCurrency=new c_JsonArray().m_JsonArray_new(bb_std_lang.length(m_currency));
		for(int t_i=0;t_i<t_arrCurrency.p_Length2();t_i=t_i+1){
			t_arrCurrency.p_SetInt2(t_i,m_currency[t_i]);
		}
		t_save.p_Set2("currency",t_arrCurrency);
		t_save.p_SetInt("lastgift",m_lastgift);
		t_save.p_SetInt("lastWatch",m_lastWatch);
		c_JsonArray t_arrStats=new c_JsonArray().m_JsonArray_new(bb_std_lang.length(m_stats));
		for(int t_i2=0;t_i2<t_arrStats.p_Length2();t_i2=t_i2+1){
			t_arrStats.p_SetInt2(t_i2,m_stats[t_i2]);
		}
		t_save.p_Set2("stats",t_arrStats);
		return t_save;
	}
	public final void p_OnLoad(c_JsonObject t_data){
		if(t_data.p_Contains2("currency")){
			// The stored value is written back to JSON and reparsed to obtain a c_JsonArray, whose
			// elements are then copied by position.
			c_JsonArray t_inJsonArray=bb_std_lang.as(c_JsonArray.class,new c_JsonParser().m_JsonParser_new(t_data.p_Get2("currency",null).p_ToJson()).p_ParseValue());
			for(int t_i=0;t_i<t_inJsonArray.p_Length2();t_i=t_i+1){
				m_currency[t_i]=t_inJsonArray.p_GetInt2(t_i);
			}
		}else{
			// This also zeroes both timestamps, but the next two lines reload them from the data,
			// defaulting to 0.
			p_resetCurrency();
		}
		m_lastgift=t_data.p_GetInt("lastgift",0);
		m_lastWatch=t_data.p_GetInt("lastWatch",0);
		// With no stats key, the current stat values are kept unchanged.
		if(t_data.p_Contains2("stats")){
			c_JsonArray t_inJsonArray2=bb_std_lang.as(c_JsonArray.class,new c_JsonParser().m_JsonParser_new(t_data.p_Get2("stats",null).p_ToJson()).p_ParseValue());
			for(int t_i2=0;t_i2<t_inJsonArray2.p_Length2();t_i2=t_i2+1){
				m_stats[t_i2]=t_inJsonArray2.p_GetInt2(t_i2);
			}
		}
	}
	public final int p_GetVars(int t_index){
		if(t_index<bb_std_lang.length(m_currency) && t_index>-1){
			return m_currency[t_index];
		}
		return 0;
	}
	public final boolean p_DecreaseVar(int t_index,int t_count,boolean t_override){
		// An out-of-range index changes nothing and still returns true.
		boolean t_amountRem=true;
		if(t_index<bb_std_lang.length(m_currency) && t_index>-1){
			// With a balance of 30, decreasing by 50 returns false and leaves 30, but with
			// override set the balance becomes -20.
			if(m_currency[t_index]-t_count<0 && !t_override){
				t_amountRem=false;
			}else{
				m_currency[t_index]-=t_count;
			}
		}
		return t_amountRem;
	}
	public final boolean p_CheckDate(){
		c_DateTime t_dTime=new c_DateTime().m_DateTime_new();
		int t_time=t_dTime.p_MinutesSinceEpoch();
		// The comparison is strict, so exactly 360 minutes after the last gift still returns
		// false.
		if(t_time-m_lastgift>360){
			return true;
		}
		return false;
	}
	public final void p_GiveGift(){
		c_DateTime t_dTime=new c_DateTime().m_DateTime_new();
		// The random float is truncated to int before it is added.
		p_IncreaseVar(0,(int)bb_random.g_Rnd2(25.0f,101.0f));
		m_lastgift=t_dTime.p_MinutesSinceEpoch();
	}
	public final String p_GetGiftTime(){
		c_DateTime t_dTime=new c_DateTime().m_DateTime_new();
		int t_minute=t_dTime.p_MinutesSinceEpoch();
		// With lastgift=1000 and now=1200, diff=160, giving hour=2 and min=40, so the result is
		// "FREE GIFT IN : 2H 40M".
		int t_diff=(360-(t_minute-m_lastgift));
		int t_hour=(t_diff/60)%60;
		int t_min=(t_diff%60);
		if(t_hour>=1){
			return "FREE GIFT IN : "+String.valueOf(t_hour)+"H "+String.valueOf(t_min)+"M";
		}
		return "FREE GIFT IN : "+String.valueOf(t_min)+"M";
	}
}
