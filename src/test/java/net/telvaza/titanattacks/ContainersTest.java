/*
 * Exercises the game's container classes directly, using bare game objects as entries that are
 * told apart by identity. The checks cover what callers rely on: enumerators that keep going while
 * elements are removed, maps that keep the first value on Add but replace it on Set and walk in
 * key order, stacks that compact on removal, and a deque that stays first in first out as it
 * grows.
 */
package net.telvaza.titanattacks;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * The numbered containers: linked lists, red-black maps, stacks and the string deque.
 */
public class ContainersTest {
	/**
	 * Makes n distinct objects, used only as separate entries to store and compare.
	 */
	private static c_TEnemyObject[] enemies(int n){
		c_TEnemyObject[] t=new c_TEnemyObject[n];
		for(int i=0;i<n;i++){
			t[i]=new c_TEnemyObject();
		}
		return t;
	}
	/**
	 * Snapshots the list front to back through its forward enumerator.
	 */
	private static List<c_TEnemyObject> walk(c_List6 list){
		List<c_TEnemyObject> seen=new ArrayList<>();
		c_Enumerator6 it=list.p_ObjectEnumerator();
		while(it.p_HasNext()){
			seen.add(it.p_NextObject());
		}
		return seen;
	}

	// ---- lists ----

	@Test
	public void listAddsAtBothEndsCountsAndClears(){
		c_TEnemyObject[] e=enemies(4);
		c_List6 list=new c_List6().m_List_new();
		assertEquals(0,list.p_Count());
		// Adding e1 and e2, then e0 at the front and e3 at the back, gives e0..e3, the same order
		// as the array.
		list.p_AddLast6(e[1]);
		list.p_AddLast6(e[2]);
		list.p_AddFirst3(e[0]);
		list.p_AddLast6(e[3]);
		assertEquals(4,list.p_Count());
		assertEquals(Arrays.asList(e),walk(list));
		assertArrayEquals(e,list.p_ToArray());
		list.p_Clear();
		assertEquals(0,list.p_Count());
		assertEquals(0,list.p_ToArray().length);
		assertTrue(walk(list).isEmpty());

		// Other numbered lists: emptiness, and p_Last and p_First after two appends.
		c_List2 sprites=new c_List2().m_List_new();
		assertTrue(sprites.p_IsEmpty());
		c_TSprite a=new c_TSprite(),b=new c_TSprite();
		sprites.p_AddLast2(a);
		sprites.p_AddLast2(b);
		assertFalse(sprites.p_IsEmpty());
		assertSame(b,sprites.p_Last());
		c_List17 backgrounds=new c_List17().m_List_new();
		c_TBackgroundData first=new c_TBackgroundData();
		backgrounds.p_AddLast17(first);
		backgrounds.p_AddLast17(new c_TBackgroundData());
		assertSame(first,backgrounds.p_First());
	}

	@Test
	public void listEnumerationSurvivesRemovingTheCurrentAndNextElement(){
		c_TEnemyObject[] e=enemies(6);
		c_List6 list=new c_List6().m_List_new();
		for(c_TEnemyObject x:e){
			list.p_AddLast6(x);
		}
		List<c_TEnemyObject> seen=new ArrayList<>();
		c_Enumerator6 it=list.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_TEnemyObject x=it.p_NextObject();
			seen.add(x);
			// Removing the current element and the one after it mid-walk must not break the
			// enumerator; it goes on to e4, so e3 is never seen.
			if(x==e[2]){
				// what the game does: an element removes itself, sometimes its neighbour too
				list.p_RemoveFirst6(e[2]);
				list.p_RemoveFirst6(e[3]);
			}
			if(x==e[5]){
				list.p_RemoveFirst6(e[5]);
			}
		}
		assertEquals(Arrays.asList(e[0],e[1],e[2],e[4],e[5]),seen);
		assertEquals(Arrays.asList(e[0],e[1],e[4]),walk(list));
		// removing what is not there changes nothing
		list.p_RemoveFirst6(e[3]);
		assertEquals(3,list.p_Count());
		// RemoveFirst takes only the first of two entries
		list.p_AddLast6(e[0]);
		list.p_RemoveFirst6(e[0]);
		assertEquals(Arrays.asList(e[1],e[4],e[0]),walk(list));
	}

	@Test
	public void listWalksBackwardsAndToleratesRemoval(){
		c_TEnemyObject[] e=enemies(4);
		c_List6 list=new c_List6().m_List_new();
		for(c_TEnemyObject x:e){
			list.p_AddLast6(x);
		}
		List<c_TEnemyObject> seen=new ArrayList<>();
		// Walking backwards from e3, removing the current e2 and the next one, e1, makes the walk
		// continue at e0.
		c_BackwardsEnumerator2 it=list.p_Backwards().p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_TEnemyObject x=it.p_NextObject();
			seen.add(x);
			if(x==e[2]){
				list.p_RemoveFirst6(e[2]);
				list.p_RemoveFirst6(e[1]);
			}
		}
		assertEquals(Arrays.asList(e[3],e[2],e[0]),seen);
		assertEquals(Arrays.asList(e[0],e[3]),walk(list));
	}

	@Test
	public void listFindHandsBackTheElementOrNull(){
		c_List9 list=new c_List9().m_List_new();
		c_TAlienLaserEffect a=new c_TAlienLaserEffect(),b=new c_TAlienLaserEffect();
		// p_Find18 returns the stored object itself, or null once it is absent or the list has
		// been cleared.
		assertNull(list.p_Find18(a));
		list.p_AddLast9(a);
		list.p_AddLast9(b);
		assertSame(a,list.p_Find18(a));
		list.p_RemoveFirst9(a);
		assertNull(list.p_Find18(a));
		assertSame(b,list.p_Find18(b));
		list.p_Clear();
		assertNull(list.p_Find18(b));
	}

	// ---- maps ----

	private static int depth(c_Node31 n){
		// Height of the tree under n; an empty subtree counts as 0.
		return n==null ? 0 : 1+Math.max(depth(n.m_left),depth(n.m_right));
	}

	@Test
	public void mapAddKeepsAnExistingValueAndSetReplacesIt(){
		c_StringMap4 behaviours=new c_StringMap4().m_StringMap_new();
		c_TBehaviour a=new c_TBehaviour(),b=new c_TBehaviour();
		// p_Add7 returns true only for a new key and keeps the first value when a key repeats.
		assertTrue(behaviours.p_Add7("lurch",a));
		assertFalse(behaviours.p_Add7("lurch",b));
		assertSame(a,behaviours.p_Get3("lurch"));

		c_StringMap7 atlas=new c_StringMap7().m_StringMap_new();
		c_CSubTextureAtlas x=new c_CSubTextureAtlas(),y=new c_CSubTextureAtlas();
		// p_Set5 also reports whether the key was new, but it replaces the value either way.
		assertTrue(atlas.p_Set5("ship.png",x));
		assertFalse(atlas.p_Set5("ship.png",y));
		assertSame(y,atlas.p_Get3("ship.png"));

		c_IntMap modes=new c_IntMap().m_IntMap_new();
		c_DisplayMode m1=new c_DisplayMode().m_DisplayMode_new(640,480);
		c_DisplayMode m2=new c_DisplayMode().m_DisplayMode_new(640,480);
		// Width and height are packed into one int key: 640<<16|480 is 41943040+480 = 41943520.
		assertTrue(modes.p_Insert(640<<16|480,m1));
		assertFalse(modes.p_Insert(640<<16|480,m2));
		assertTrue(modes.p_Contains(640<<16|480));
	}

	@Test
	public void mapMissingKeyGivesNullZeroOrFalse(){
		c_StringMap9 rects=new c_StringMap9().m_StringMap_new();
		rects.p_Add14("a",new c_TAtlasRect());
		// A missing key reads as false from p_Contains2, null from an object map and 0 from an int
		// map; keys are case-sensitive.
		assertFalse(rects.p_Contains2("b"));
		assertTrue(rects.p_Contains2("a"));
		assertNull(rects.p_Get3("b"));
		c_StringMap10 slots=new c_StringMap10().m_StringMap_new();
		assertEquals(0,slots.p_Get3("x.png"));
		slots.p_Add15("x.png",3);
		assertEquals(3,slots.p_Get3("x.png"));
		assertEquals(0,slots.p_Get3("X.png"));
		c_IntMap modes=new c_IntMap().m_IntMap_new();
		assertFalse(modes.p_Contains(7));
	}

	@Test
	public void mapEnumeratesInKeyOrderAndClears(){
		// Mixed case and digits make the order visible: capitals sort first and a10 comes before
		// a2, giving Bravo, Echo, a10, a2, alpha, b, charlie, delta, zulu.
		List<String> keys=new ArrayList<>(Arrays.asList("delta","Bravo","alpha","charlie","Echo","b","a10","a2","zulu"));
		List<String> sorted=new ArrayList<>(keys);
		Collections.sort(sorted); // String.compareTo, the order c_StringMap* compares by
		// A fixed seed gives the same shuffled insertion order on every run.
		Collections.shuffle(keys,new Random(5));
		c_StringMap4 map=new c_StringMap4().m_StringMap_new();
		// Values carry no key, so each is mapped back to its key by identity.
		java.util.Map<c_TBehaviour,String> names=new java.util.IdentityHashMap<>();
		for(String k:keys){
			c_TBehaviour v=new c_TBehaviour();
			names.put(v,k);
			map.p_Add7(k,v);
		}
		List<String> seen=new ArrayList<>();
		c_ValueEnumerator2 it=map.p_Values().p_ObjectEnumerator();
		while(it.p_HasNext()){
			seen.add(names.get(it.p_NextObject()));
		}
		assertEquals(sorted,seen);
		map.p_Clear();
		assertFalse(map.p_Values().p_ObjectEnumerator().p_HasNext());
		assertNull(map.p_Get3("alpha"));

		// The node enumerator gives keys in order even when they are inserted in reverse, and keys
		// with null values still appear.
		c_StringMap json=new c_StringMap().m_StringMap_new();
		json.p_Set2("b",null);
		json.p_Set2("a",null);
		c_NodeEnumerator nodes=json.p_ObjectEnumerator();
		assertEquals("a",nodes.p_NextObject().p_Key());
		assertEquals("b",nodes.p_NextObject().p_Key());
		assertFalse(nodes.p_HasNext());
	}

	@Test
	public void mapStaysBalancedUnderSortedInserts(){
		c_StringMap10 map=new c_StringMap10().m_StringMap_new();
		int n=1000;
		for(int i=0;i<n;i++){
			// Four-digit padding makes string order match numeric order, so each insert lands at
			// the far right, the worst case for an unbalanced tree.
			assertTrue(map.p_Add15(String.format("k%04d",i),i));
		}
		for(int i=0;i<n;i++){
			assertEquals(i,map.p_Get3(String.format("k%04d",i)));
		}
		// a red-black tree is at most 2*log2(n+1) deep; an unbalanced one would be n deep
		assertTrue(depth(map.m_root)<=2*(int)Math.ceil(Math.log(n+1)/Math.log(2)));
		assertEquals(1,map.m_root.m_color);
	}

	// ---- stacks ----

	@Test
	public void stackPushesGetsRemovesAndClears(){
		// 25 pushes make c_Stack5 grow twice, from 0 to 10 slots and then from 10 to 30.
		c_Stack5 stack=new c_Stack5().m_Stack_new();
		c_PetData[] pets=new c_PetData[25];
		for(int i=0;i<pets.length;i++){
			pets[i]=new c_PetData();
			stack.p_Push13(pets[i]);
		}
		assertEquals(25,stack.p_Length2());
		assertSame(pets[24],stack.p_Get(24));
		// Removes the first entry, then index 23, the last of the 24 left, leaving pets 1 to 23.
		stack.p_Remove2(0);
		stack.p_Remove2(23);
		assertEquals(23,stack.p_Length2());
		assertSame(pets[1],stack.p_Get(0));
		assertSame(pets[23],stack.p_Get(22));
		List<c_PetData> seen=new ArrayList<>();
		c_Enumerator3 it=stack.p_ObjectEnumerator();
		while(it.p_HasNext()){
			seen.add(it.p_NextObject());
		}
		assertEquals(Arrays.asList(pets).subList(1,24),seen);
		stack.p_Clear();
		assertEquals(0,stack.p_Length2());
		assertFalse(stack.p_ObjectEnumerator().p_HasNext());

		c_Stack9 ids=new c_Stack9().m_Stack_new();
		ids.p_Push25(4);
		ids.p_Push25(7);
		ids.p_Push25(9);
		// Removing the middle value 7 leaves 4 and 9 in order.
		ids.p_Remove2(1);
		c_Enumerator13 it2=ids.p_ObjectEnumerator();
		assertEquals(4,it2.p_NextObject());
		assertEquals(9,it2.p_NextObject());
		assertFalse(it2.p_HasNext());
	}

	@Test
	public void stackRemoveEachDropsEveryCopy(){
		// Two lambdas give two distinct sources, so a can be pushed twice and still be told apart
		// from b.
		c_IAsyncEventSource a=()->{},b=()->{};
		c_Stack8 sources=new c_Stack8().m_Stack_new();
		sources.p_Push22(a);
		sources.p_Push22(b);
		sources.p_Push22(a);
		assertTrue(sources.p_Contains3(a));
		// Both copies of a go, and b slides down to index 0.
		sources.p_RemoveEach(a);
		assertFalse(sources.p_Contains3(a));
		assertEquals(1,sources.p_Length2());
		assertSame(b,sources.p_Get(0));
	}

	@Test
	public void stackToArrayCopiesInPushOrder(){
		c_StringStack files=new c_StringStack().m_StringStack_new2();
		assertEquals(0,files.p_ToArray().length);
		for(int i=0;i<12;i++){
			files.p_Push7("f"+i);
		}
		String[] t=files.p_ToArray();
		assertEquals(12,t.length);
		assertEquals("f0",t[0]);
		assertEquals("f11",t[11]);
	}

	// ---- deque ----

	@Test
	public void dequeIsFirstInFirstOutThroughGrowthAndWrap(){
		c_StringDeque dq=new c_StringDeque().m_StringDeque_new();
		assertTrue(dq.p_IsEmpty());
		int next=0,expect=0;
		for(int round=0;round<6;round++){
			// Round r pushes 5r+1 and pops 3r+1, so the deque keeps growing while its front
			// advances: 81 strings are pushed and 51 popped over six rounds.
			for(int i=0;i<round*5+1;i++){
				dq.p_PushLast("d"+(next++));
			}
			for(int i=0;i<round*3+1;i++){
				assertEquals("d"+(expect++),dq.p_PopFirst());
			}
		}
		// Drains the 30 that are left; every string must come out exactly once, in push order.
		while(!dq.p_IsEmpty()){
			assertEquals("d"+(expect++),dq.p_PopFirst());
		}
		assertEquals(next,expect);
	}
}
