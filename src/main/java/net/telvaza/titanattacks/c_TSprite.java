/*
 * A game sprite that draws one of several image sources or a text label, and animates itself by
 * per-update steps. p_Update runs an anim-start delay, particle phase sustain, either an animator
 * or an interpreted command sequence, and then alpha, scale, rotation, flash and colour
 * transitions. It returns 1 to keep the sprite and -1 when a delete-when-done condition is met.
 * p_Move separately handles movement delay, velocity, acceleration, floor bounces, off-screen
 * removal and a following emitter. Touch checks test virtual touch positions against the hit box,
 * which p_CalcSize rebuilds from the current size, so size must be recalculated after scale
 * changes.
 */
package net.telvaza.titanattacks;

/**
 * Integer fields named like flags are used as booleans throughout, with 0 meaning false and any
 * nonzero value true.
 */
class c_TSprite extends c_TVisualComponent{// Extends TVisualComponent
	/**
	 * Copied from the source image in m_TSprite_new3 and p_SetMainImageQuick, and forced to 1 by
	 * additive frames or frame commands. While nonzero, drawing either queues into the shared
	 * additive batch or switches blend mode 1.
	 */
	int m_additiveBlend=0;
	c_TLabel m_label=null;// Text Label
	c_TGameImage m_currentImage=null;// Current Image being used
	c_TAnimArray m_animArray=null;// Animation frameset to use
	int m_frame=0;// Current frame to render
	/**
	 * The four hit box values are integer offsets from m_x+m_offsetX and m_y+m_offsetY. The touch
	 * tests treat the left and top edges as inclusive and the right and bottom edges as exclusive.
	 */
	int m_hitBoxX=0;// Hit box taking into account offset (x)
	int m_hitBoxY=0;// Hit box taking into account offset (y)
	int m_hitBoxX2=0;// Hit box taking into account offset (x2)
	int m_hitBoxY2=0;// Hit box taking into account offset (y2)
	int m_deleteIfOffScreen=0;// True will delete this sprite if it goes off screen
	float m_scaleXEnd=1.0f;// Target x scale where the transition ends
	float m_scaleXSpeed=0.0f;// How fast the object transitions its x scales
	int m_scaleXDeleteWhenDone=0;// True will delete the sprite when scale transition is done
	int m_scaleXTransition=0;// Setting this to true will put it in the process of transitioning
	float m_scaleYEnd=1.0f;// Target y scale where the transition ends
	float m_scaleYSpeed=0.0f;// How fast the object transitions its y scales
	int m_scaleYDeleteWhenDone=0;// True will delete the sprite when scale transition is done
	int m_scaleYTransition=0;// Setting this to true will put it in the process of transitioning
	float m_alphaEnd=1.0f;// Alpha value at which the transition will stop
	float m_alphaSpeed=0.0f;// How fast the alpha transition will go
	int m_alphaDeleteWhenDone=0;// Will delete the object on when it reaches its target
	int m_alphaTransition=0;// Will set to false when the object reaches its target value
	float m_dy=0.0f;// Delta y
	c_TColor m_colorChangeStart=null;// Start color for colour transition
	c_TColor m_colorChangeEnd=null;// End color for colour transition
	/**
	 * p_Update ends the colour transition when m_colorChangeCounter equals this value exactly.
	 */
	int m_colorChangeDuration=0;// Length of transition in frames (intervals of update())
	int m_colorChangeCounter=0;// Current frame number of the colour change
	int m_colorChangeDeleteWhenDone=0;// True will delete the sprite when color transition is done
	int m_colorChangeTransition=0;// Is set to false when transition is complete
	int m_delayAnim=0;// Delay before animation starts
	/**
	 * An empty array means phase handling is off, because p_Update and the transition-end checks
	 * all test the length first.
	 */
	c_TParticlePhase[] m_particlePhases=new c_TParticlePhase[0];// Array of particle phases
	int m_currentPhase=0;// Current particle phase in the sprite's array of phases
	int m_particlePhasesDeleteWhenDone=0;// True will delete sprite after all phases completed
	c_TAnimator m_animator=null;// Animator class containing an animation sequence
	c_TAnimSequence m_animSequence=null;// Animation sequence currently being played
	int m_animationDone=0;// False when the animation sequence is playing
	/**
	 * While positive, p_ProcessAnimationCommands counts this down once per update and runs the
	 * next command only when it reaches 0.
	 */
	int m_commandDelayCounter=0;// How many updates until running next command
	int m_currentCommandIndex=0;// Current command index to run
	c_TAnimCommand m_currentCommand=null;// The command currently being run
	int m_commandLoopCounter=0;// Number of times remaining to loop through an animation sequence
	int m_mirrorHoriz=0;// False will draw as normal, true will draw garphic mirrored
	float m_rotation=0.0f;// Rotation in degrees
	int m_event=0;// Events attached to the sprite by the animation sequence
	int m_calcSizeAfterScaleChange=1;// Set to false to prevent CalcSize() being invoked when sprites are scaled. Can speed up performance. Needs to be set TRUE if using hitbox&collision
	int m_rotationTransition=0;// True while the rotation is transitioning
	float m_rotationSpeed=0.0f;// Current rotation speed
	float m_rotationEnd=1.0f;// Destination rotation where transition ends
	int m_rotationDeleteWhenDone=0;// True will delete the sprite when rotation transition is done
	int m_flashCounter=0;// Frames until the flash ends
	int m_mouseOver=0;// Mouse pointer is over this sprite in this update() cycle
	int m_clickedOnMouseUp=1;// Makes clicked detection happen when touchUp instead of when touchDown
	/**
	 * -1 means no touch is being tracked. Otherwise it holds the finger index that touched down
	 * inside the hit box and may become a click on release.
	 */
	int m_potentialClickIndex=-1;// Which touch index will registr in clickedOnMouseUp mode
	/**
	 * Recorded with g_VTouchX/Y called with true, whereas the hit tests call them with false.
	 */
	float m_mouseDownX=0.0f;
	float m_mouseDownY=0.0f;
	int m_potentialClickReady=0;// Set while the touch is still inside the hit box, so releasing it counts as a click
	int m_clicked=0;// Clicked into by the mouse in this update() cycle
	c_TGameSound m_clickedSound=null;// Sound played when clicked
	int m_mouseDown=0;// Mouse button is doing a click
	/**
	 * When nonzero, a detected hit or hold flushes the game's mouse hit or mouse down state after
	 * this sprite has used it.
	 */
	int m_absorbClicks=1;// Sprites default to absorbing clicks
	c_TColor m_flashColor=null;// The colour to flash
	float m_flashLength=0.0f;// The length of the flash
	int m_flashImageOn=0;// Display a flash image over this sprite
	float m_flashImageAlpha=1.0f;// Alpha value used when drawing the flash image
	c_TGameImage m_flashImage=null;// The flash image
	c_TGameSound m_mouseOverSound=null;// Mouse over sound
	c_TGameSound m_postDelaySound=null;// Sound played when the movement delay ends
	c_TParticleEmitter m_slaveEmitter=null;// Emitter that follows this sprite
	float m_radius=0.0f;// The collision radius
	int m_delayMove=0;// Delay before movement starts
	int m_visibleDuringDelay=0;// Are we visible during the delay?
	float m_dx=0.0f;// Instantaneous change in position (x)
	int m_accelerate=0;// True if object is to acclerate
	float m_antiGravity=0.0f;// Gravity for particles flying upwards against gravity
	int m_floorSet=0;// Setting this to true will make the sprite bounce off the floor
	float m_floor=0.0f;// The y value of the floor
	float m_gravity=0.0f;// Gravity for particles
	float m_gravityX=0.0f;// Gravity for particles, horizontal
	float m_speed=0.0f;// Movement speed
	int m_solid=1;// Used for collision detection. Set to false if collision detected to ignore this sprite
	float m_accX=0.0f;// Instantaneous change in velocity per update (x)
	float m_accY=0.0f;// Instantaneous change in velocity per update (y)
	float m_originaldx=0.0f;// Used to store the original delta x value when the acceleration is set
	float m_originaldy=0.0f;// Used to store the original delta y value when the acceleration is set
	/**
	 * Shared by all sprites. When it is non-null, additive sprites are queued into it instead of
	 * being drawn immediately, and p_Draw then leaves the blend mode alone.
	 */
	static c_TDrawBatch m_additiveBlendDrawBatch;// Global draw batch for additive blending
	/**
	 * Initialises the base at 0,0 and then sets the position. Like the other constructors it
	 * returns this so it can be chained after new.
	 */
	public final c_TSprite m_TSprite_new(float t_x,float t_y){
		super.m_TVisualComponent_new(0.0f,0.0f);
		m_x=t_x;
		m_y=t_y;
		return this;
	}
	/**
	 * Wraps the raw image in a new TGameImage that uses the same mid-handle flag. Unlike
	 * m_TSprite_new3, this constructor does not copy the image's additive flag itself.
	 */
	public final c_TSprite m_TSprite_new2(float t_x,float t_y,c_Image t_sourceImage,int t_isMidHandled){
		super.m_TVisualComponent_new(0.0f,0.0f);
		m_x=t_x;
		m_y=t_y;
		p_SetMainImage(new c_TGameImage().m_TGameImage_new(t_sourceImage,t_isMidHandled),t_isMidHandled,0);
		return this;
	}
	public final c_TSprite m_TSprite_new3(float t_x,float t_y,c_TGameImage t_sourceImage,int t_isMidHandled){
		super.m_TVisualComponent_new(0.0f,0.0f);
		m_x=t_x;
		m_y=t_y;
		p_SetMainImage(t_sourceImage,t_isMidHandled,0);
		m_additiveBlend=t_sourceImage.m_additiveBlend;
		return this;
	}
	/**
	 * Chooses the size source in priority order: the label when there is no main image, then the
	 * main image through the base calculation, then m_currentImage, then the current frame of
	 * m_animArray. Each result is multiplied by the sprite scale. For example, a label 100 wide at
	 * scaleX 2 gives width 200 and halfWidth 100. When no source is set, the width and height keep
	 * their previous values.
	 */
	public final void p_CalcSizeCore(){
		if((m_label)!=null && (m_mainImage)==null){
			m_width=m_label.p_GetWidth(1)*m_scaleX;
			m_height=m_label.p_GetHeight(1)*m_scaleY;
			m_halfWidth=m_width/2.0f;
			m_halfHeight=m_height/2.0f;
		}else{
			if((m_mainImage)!=null){
				super.p_CalcSize();
			}else{
				if((m_currentImage)!=null){
					m_currentImage.p_CalcSize();
					m_width=m_currentImage.m_width*m_scaleX;
					m_height=m_currentImage.m_height*m_scaleY;
					m_halfWidth=m_width/2.0f;
					m_halfHeight=m_height/2.0f;
				}else{
					if((m_animArray)!=null){
						// m_frame must be a valid index into the frameset here, and command 2 can
						// set it to any value.
						c_TGameImage t_f=m_animArray.m_frames[m_frame];
						t_f.p_CalcSize();
						m_width=t_f.m_width*m_scaleX;
						m_height=t_f.m_height*m_scaleY;
						m_halfWidth=m_width/2.0f;
						m_halfHeight=m_height/2.0f;
					}
				}
			}
		}
	}
	/**
	 * Anchors the hit box at the top-left corner with the current size, truncated to int.
	 */
	public final void p_ResetHitBox(){
		m_hitBoxX=0;
		m_hitBoxY=0;
		m_hitBoxX2=(int)(m_width);
		m_hitBoxY2=(int)(m_height);
	}
	/**
	 * Recentres the box around the origin for mid-handled sprites. For a width of 101, the offset
	 * is 50, so the box runs from -50 to 51. Integer division puts the odd pixel on the right or
	 * bottom side.
	 */
	public final void p_MidHandleHitBox(){
		if((m_midHandled)!=0){
			int t_hbWidth=m_hitBoxX2-m_hitBoxX;
			int t_hbHeight=m_hitBoxY2-m_hitBoxY;
			int t_hbXOffset=t_hbWidth/2;
			int t_hbYOffset=t_hbHeight/2;
			m_hitBoxX=-t_hbXOffset;
			m_hitBoxY=-t_hbYOffset;
			m_hitBoxX2=-t_hbXOffset+t_hbWidth;
			m_hitBoxY2=-t_hbYOffset+t_hbHeight;
		}
	}
	/**
	 * Rebuilds the box from scratch, so any changes from p_ExpandHitBox or p_ScaleHitBox are lost.
	 * Those must be reapplied after every p_CalcSize, including the ones p_Update triggers during
	 * scale transitions.
	 */
	public final void p_CalcHitBox(){
		p_ResetHitBox();
		p_MidHandleHitBox();
	}
	/**
	 * The size must be computed first because p_ResetHitBox reads m_width and m_height.
	 */
	public void p_CalcSize(){
		p_CalcSizeCore();
		p_CalcHitBox();
	}
	/**
	 * Does nothing when there is no label. Otherwise it rescales the label and resizes the sprite,
	 * because a sprite without a main image takes its size from the label.
	 */
	public final void p_SetLabelScale(float t_scaleX,float t_scaleY){
		if((m_label)!=null){
			m_label.p_SetScale2(t_scaleX,t_scaleY);
			p_CalcSize();
		}
	}
	/**
	 * Grows each side by its buffer. For example, a box from -50 to 51 with an x buffer of 10
	 * becomes -60 to 61.
	 */
	public final void p_ExpandHitBox(int t_xBuffer,int t_yBuffer){
		m_hitBoxX-=t_xBuffer;
		m_hitBoxX2+=t_xBuffer;
		m_hitBoxY-=t_yBuffer;
		m_hitBoxY2+=t_yBuffer;
	}
	/**
	 * The label is moved to the same absolute position so it stays on top of the sprite.
	 */
	public void p_MoveTo(float t_newX,float t_newY){
		if((m_label)!=null){
			m_label.p_MoveTo(t_newX,t_newY);
		}
		super.p_MoveTo(t_newX,t_newY);
	}
	/**
	 * Shifts the label by the same amount so the two stay in step; p_Move relies on this when a
	 * label exists.
	 */
	public void p_MoveBy(float t_dx,float t_dy){
		if((m_label)!=null){
			m_label.p_MoveBy(t_dx,t_dy);
		}
		super.p_MoveBy(t_dx,t_dy);
	}
	/**
	 * Forces mid-handling and sizes through the base class calculation rather than this class's
	 * p_CalcSize, which is the one that rebuilds the hit box.
	 */
	public final void p_SetMainImageQuick(c_TGameImage t_sourceGameImage){
		m_mainImage=t_sourceGameImage;
		m_midHandled=1;
		super.p_CalcSize();
		m_mainImage.p_SetOriginalMidHandle();
		m_additiveBlend=t_sourceGameImage.m_additiveBlend;
	}
	/**
	 * Creates the label at the sprite's current position and forces mid-handling. A null colour
	 * becomes light grey (220,220,220) at full alpha. The final p_CalcSize makes the size and hit
	 * box follow the label when there is no main image.
	 */
	public final void p_AddLabel(String t_labelText,c_TGameFont t_sourceFont,c_TColor t_color,c_TShadow t_shadow){
		m_label=new c_TLabel().m_TLabel_new(t_labelText,t_sourceFont,m_x,m_y,t_color,t_shadow);
		m_midHandled=1;
		if((t_color)!=null){
			m_label.m_color=t_color;
		}else{
			m_label.m_color=new c_TColor().m_TColor_new(220,220,220,1.0f);
		}
		p_CalcSize();
	}
	/**
	 * The start scale is applied at once, and p_Update then adds the speed each update until it
	 * reaches or passes the end. For example, start 0.5, end 1.5 and speed 0.25 ends on the fourth
	 * update. With a speed of 0 neither end test can pass, so the transition never finishes. If
	 * the speed points away from the end, the first step already passes the end test and snaps to
	 * the end.
	 */
	public final void p_SetScaleXTransition(float t_startSc,float t_endSc,float t_speedSc,int t_deleteWhenDone){
		m_scaleX=t_startSc;
		m_scaleXEnd=t_endSc;
		m_scaleXSpeed=t_speedSc;
		m_scaleXDeleteWhenDone=t_deleteWhenDone;
		m_scaleXTransition=1;
	}
	public final void p_SetScaleYTransition(float t_startSc,float t_endSc,float t_speedSc,int t_deleteWhenDone){
		m_scaleY=t_startSc;
		m_scaleYEnd=t_endSc;
		m_scaleYSpeed=t_speedSc;
		m_scaleYDeleteWhenDone=t_deleteWhenDone;
		m_scaleYTransition=1;
	}
	/**
	 * Same stepping as the scale transitions. For example, start 1, end 0 and speed -0.25 reaches
	 * 0 and stops on the fourth update.
	 */
	public final void p_SetAlphaTransition(float t_startA,float t_endA,float t_speedA,int t_deleteWhenDone){
		m_alpha=t_startA;
		m_alphaEnd=t_endA;
		m_alphaSpeed=t_speedA;
		m_alphaDeleteWhenDone=t_deleteWhenDone;
		m_alphaTransition=1;
	}
	/**
	 * m_color is a copy of the start colour, so interpolating it never changes the caller's start
	 * colour. p_Update interpolates only r, g and b, so m_color keeps the start colour's alpha.
	 */
	public final void p_SetColorTransition(c_TColor t_startColor,c_TColor t_endColor,int t_duration,int t_deleteWhenDone){
		m_colorChangeStart=t_startColor;
		m_colorChangeEnd=t_endColor;
		m_color=t_startColor.p_Copy();
		m_colorChangeDuration=t_duration;
		m_colorChangeCounter=0;
		m_colorChangeDeleteWhenDone=t_deleteWhenDone;
		m_colorChangeTransition=1;
	}
	/**
	 * Counts down the sustain of the current phase object itself. It returns -1 only on the update
	 * that brings a positive sustain to 0 when that phase has m_sustainEndsPhase set. For example,
	 * a sustain of 3 returns -1 on the third call. A phase with zero sustain never ends by
	 * sustain.
	 */
	public final int p_UpdatePhase(){
		if(m_particlePhases[m_currentPhase].m_sustainFrames>0){
			m_particlePhases[m_currentPhase].m_sustainFrames-=1;
			if(m_particlePhases[m_currentPhase].m_sustainFrames<=0 && (m_particlePhases[m_currentPhase].m_sustainEndsPhase)!=0){
				return -1;
			}
		}
		return 1;
	}
	/**
	 * Starts each transition the phase enables, with delete-when-done off, so ending is decided by
	 * the phase's own end flags. One set of scale values drives both axes.
	 */
	public final void p_ApplyPhase(c_TParticlePhase t_phase){
		if((t_phase.m_alphaTransition)!=0){
			p_SetAlphaTransition(t_phase.m_alphaStart,t_phase.m_alphaEnd,t_phase.m_alphaSpeed,0);
		}
		if((t_phase.m_colorChangeTransition)!=0){
			p_SetColorTransition(t_phase.m_colorChangeStart,t_phase.m_colorChangeEnd,t_phase.m_colorChangeDuration,0);
		}
		if(t_phase.m_scaleTransition!=0.0f){
			p_SetScaleXTransition(t_phase.m_scaleStart,t_phase.m_scaleEnd,t_phase.m_scaleSpeed,0);
			p_SetScaleYTransition(t_phase.m_scaleStart,t_phase.m_scaleEnd,t_phase.m_scaleSpeed,0);
		}
	}
	/**
	 * Only phases after the first are applied here. Passing the last phase returns -1 when
	 * m_particlePhasesDeleteWhenDone is set; otherwise it empties the array so p_Update stops
	 * phase handling.
	 */
	public final int p_NextPhase(){
		m_currentPhase+=1;
		if(m_currentPhase>=bb_std_lang.length(m_particlePhases)){
			if((m_particlePhasesDeleteWhenDone)!=0){
				return -1;
			}else{
				m_particlePhases=new c_TParticlePhase[0];
			}
		}else{
			p_ApplyPhase(m_particlePhases[m_currentPhase]);
		}
		return 1;
	}
	/**
	 * Negates scaleX whatever the argument is, so two calls restore the original orientation. For
	 * example, scaleX 1 becomes -1 and then 1 again. m_mirrorHoriz only records the last state
	 * passed in.
	 */
	public final void p_SetMirror(int t_mirrorState){
		m_mirrorHoriz=t_mirrorState;
		m_scaleX=-m_scaleX;
	}
	/**
	 * Interprets commands from the next index in a loop within one call. A command that does not
	 * change the current command either sets m_commandDelayCounter from its delay and stops, or,
	 * with zero delay, moves on to the following command at once. Jump commands (goto, repeat,
	 * random and sequence switch) set a new current command and loop again without applying their
	 * own delay. Type 5 waits a random delay and keeps the index, so the command after it runs
	 * once the delay expires.
	 */
	public final void p_RunNextAnimCommand(){
		int t_loop=0;
		int t_changedCommand=0;
		m_currentCommandIndex+=1;
		if(m_currentCommandIndex>=bb_std_lang.length(m_animSequence.m_commands)){
			m_animationDone=1;
		}else{
			m_currentCommand=m_animSequence.m_commands[m_currentCommandIndex];
			t_loop=1;
			while((t_loop)!=0){
				t_changedCommand=0;
				switch(m_currentCommand.m_type){
				case 5:
					// Setting t_changedCommand here skips the delay handling below, so this
					// command's random delay is the only wait applied.
					m_commandDelayCounter=bb_CommonFunctions.g_ccRand(m_currentCommand.m_delayMin,m_currentCommand.m_delayMax);
					t_loop=0;
					t_changedCommand=1;
					break;
				case 1:
					m_currentImage=m_currentCommand.m_frameImage;
					if((m_currentImage.m_additiveBlend)!=0){
						m_additiveBlend=1;
					}
					break;
				case 2:
					if((m_animArray)!=null){
						m_frame=m_currentCommand.m_frameIndex;
					}else{
						bb_CommonFunctions.g_ccDebugLog("WARNING: AnimSequence "+m_animSequence.m_name+" COMMAND_FRAME_INDEX called with no animArray (frameset).");
					}
					break;
				case 3:
					// Clearing m_currentImage matters because p_CalcSizeCore checks m_currentImage
					// before m_animArray, whereas p_Draw checks m_animArray first.
					m_animArray=m_currentCommand.m_animArray;
					m_currentImage=null;
					break;
				case 7:
					// A named label jumps to the command after the label; an empty label uses
					// m_gotoIndex as the target index itself.
					if(m_currentCommand.m_gotoLabel.compareTo("")!=0){
						int t_foundIndex=m_animSequence.p_GetLabelIndex(m_currentCommand.m_gotoLabel);
						if(t_foundIndex==-1){
							if((bb_Game.g_DEBUG)!=0){
								bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_GOTO "+m_currentCommand.m_gotoLabel+" does not exist.");
							}
						}else{
							m_currentCommandIndex=t_foundIndex+1;
						}
					}else{
						m_currentCommandIndex=m_currentCommand.m_gotoIndex;
					}
					if(m_currentCommandIndex>=bb_std_lang.length(m_animSequence.m_commands)){
						if((bb_Game.g_DEBUG)!=0){
							bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_GOTO "+String.valueOf(m_currentCommandIndex)+" is out of range.");
						}
					}
					m_currentCommand=m_animSequence.m_commands[m_currentCommandIndex];
					t_changedCommand=1;
					break;
				case 8:
					// Arms the counter that later type 9 commands count down.
					m_commandLoopCounter=m_currentCommand.m_loopCount;
					break;
				case 9:
					// The counter is decremented first and the jump happens only while it stays
					// positive. For example, a loop count of 3 jumps back twice (3 to 2, then 2 to
					// 1) and falls through on the third pass (1 to 0), so the body runs three
					// times. With the counter already 0, the command falls through and its own
					// delay applies.
					if((m_commandLoopCounter)>0){
						m_commandLoopCounter-=1;
						if((m_commandLoopCounter)>0){
							if(m_currentCommand.m_gotoLabel.compareTo("")!=0){
								int t_foundIndex2=m_animSequence.p_GetLabelIndex(m_currentCommand.m_gotoLabel);
								if(t_foundIndex2==-1){
									if((bb_Game.g_DEBUG)!=0){
										bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_REPEAT "+m_currentCommand.m_gotoLabel+" does not exist.");
									}
								}else{
									m_currentCommandIndex=t_foundIndex2+1;
								}
							}else{
								m_currentCommandIndex=m_currentCommand.m_gotoIndex;
							}
							if(m_currentCommandIndex>=bb_std_lang.length(m_animSequence.m_commands)){
								if((bb_Game.g_DEBUG)!=0){
									bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_REPEAT "+String.valueOf(m_currentCommandIndex)+" is out of range.");
								}
							}
							m_currentCommand=m_animSequence.m_commands[m_currentCommandIndex];
							t_changedCommand=1;
						}
					}
					break;
				case 11:
					p_SetMirror(m_currentCommand.m_mirror);
					break;
				case 6:
					// Explicit indexes take precedence over labels. An index is used as given,
					// while a label lands after itself as with goto.
					if(bb_std_lang.length(m_currentCommand.m_randomIndexes)>0){
						m_currentCommandIndex=m_currentCommand.m_randomIndexes[bb_CommonFunctions.g_ccRand(0,bb_std_lang.length(m_currentCommand.m_randomIndexes)-1)];
					}else{
						if(bb_std_lang.length(m_currentCommand.m_randomLabels)>0){
							String t_randomLabel=m_currentCommand.m_randomLabels[bb_CommonFunctions.g_ccRand(0,bb_std_lang.length(m_currentCommand.m_randomLabels)-1)];
							int t_foundIndex3=m_animSequence.p_GetLabelIndex(t_randomLabel);
							if(t_foundIndex3==-1){
								if((bb_Game.g_DEBUG)!=0){
									bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_RANDOM "+t_randomLabel+" does not exist.");
								}
							}else{
								m_currentCommandIndex=t_foundIndex3+1;
							}
						}else{
							if((bb_Game.g_DEBUG)!=0){
								bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_RANDOM is empty!");
							}
						}
					}
					if(m_currentCommandIndex>=bb_std_lang.length(m_animSequence.m_commands)){
						if((bb_Game.g_DEBUG)!=0){
							bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_RANDOM "+String.valueOf(m_currentCommandIndex)+" is out of range.");
						}
					}
					m_currentCommand=m_animSequence.m_commands[m_currentCommandIndex];
					t_changedCommand=1;
					break;
				case 10:
					// With a positive delay, the index is set to -1 and the command to null, so
					// when the delay expires p_RunNextAnimCommand's increment starts the new
					// sequence at command 0. Without a delay, command 0 runs in this same call.
					m_animSequence=m_currentCommand.m_animSequence;
					if((m_currentCommand.m_delay)>0){
						m_commandDelayCounter=m_currentCommand.m_delay;
						m_currentCommandIndex=-1;
						m_currentCommand=null;
						t_loop=0;
						t_changedCommand=1;
					}else{
						m_currentCommandIndex=0;
						m_currentCommand=m_animSequence.m_commands[m_currentCommandIndex];
						t_changedCommand=1;
					}
					break;
				case 14:
					// Creates a white colour when none exists so the alpha has something to live
					// in. Type 15 does the same, starting from 1.0 plus the delta.
					if((m_color)==null){
						m_color=new c_TColor().m_TColor_new(255,255,255,m_currentCommand.m_alphaSet);
					}else{
						m_color.m_alpha=m_currentCommand.m_alphaSet;
					}
					break;
				case 15:
					if((m_color)==null){
						m_color=new c_TColor().m_TColor_new(255,255,255,1.0f+m_currentCommand.m_alphaDelta);
					}else{
						m_color.m_alpha+=m_currentCommand.m_alphaDelta;
					}
					break;
				case 12:
					m_rotation=m_currentCommand.m_angleSet;
					break;
				case 13:
					m_rotation+=m_currentCommand.m_angleDelta;
					break;
				case 16:
					if((m_parent)==null){
						bb_CommonFunctions.g_ccDebugLog("WARNING: AnimSequence "+m_animSequence.m_name+" COMMAND_NOTIFY has no parent.");
					}else{
						c_TGameObject t_p=bb_std_lang.as(c_TGameObject.class,m_parent);
						int t_found=0;
						// Sets the frame of every sibling sprite whose name matches, not just the
						// first one.
						for(int t_i=0;t_i<=bb_std_lang.length(t_p.m_sprites)-1;t_i=t_i+1){
							if(t_p.m_sprites[t_i].m_name.compareTo(m_currentCommand.m_notifyLayer)==0){
								t_p.m_sprites[t_i].m_frame=m_currentCommand.m_notifyIndex;
								t_found=1;
							}
						}
						if(t_found==0){
							if((bb_Game.g_DEBUG)!=0){
								bb_std_lang.error("AnimSequence "+m_animSequence.m_name+" COMMAND_NOTIFY "+m_currentCommand.m_notifyLayer+" was not found.");
							}
						}
					}
					break;
				case 17:
					// The value is only stored here, in m_event.
					m_event=m_currentCommand.m_eventValue;
					break;
				case 18:
					m_offsetX=m_currentCommand.m_offsetX;
					m_offsetY=m_currentCommand.m_offsetY;
					break;
				case 19:
					m_offsetX+=m_currentCommand.m_offsetX;
					m_offsetY+=m_currentCommand.m_offsetY;
					break;
				case 20:
					// The scale commands change the scale without calling p_CalcSize, so the size
					// and hit box keep their previous values.
					m_scaleX=m_currentCommand.m_scaleX;
					m_scaleY=m_currentCommand.m_scaleY;
					break;
				case 21:
					m_scaleX+=m_currentCommand.m_scaleX;
					m_scaleY+=m_currentCommand.m_scaleY;
					break;
				case 100:
					if((m_currentCommand.m_customFunction)!=null){
						m_currentCommand.m_customFunction.p_Call2(this,m_currentCommand.m_customInt);
					}
					break;
				}
				// Reached only by commands that did not switch the current command. A nonzero
				// delay parks the interpreter here; zero continues with the next command in the
				// same call, and running off the end marks the sequence done.
				if(t_changedCommand==0){
					if((m_currentCommand.m_delay)!=0){
						m_commandDelayCounter=m_currentCommand.m_delay;
						t_loop=0;
					}else{
						m_currentCommandIndex+=1;
						if(m_currentCommandIndex>=bb_std_lang.length(m_animSequence.m_commands)){
							m_animationDone=1;
							t_loop=0;
						}else{
							m_currentCommand=m_animSequence.m_commands[m_currentCommandIndex];
						}
					}
				}
			}
		}
	}
	/**
	 * For example, with a delay of 3 the calls count it down 3 to 2, 2 to 1 and 1 to 0, and the
	 * next command runs on the third update. With a counter of 0 the next command runs
	 * immediately.
	 */
	public final void p_ProcessAnimationCommands(){
		if((m_animationDone)==0){
			if(m_commandDelayCounter>0){
				m_commandDelayCounter-=1;
				if(m_commandDelayCounter==0){
					p_RunNextAnimCommand();
				}
			}else{
				p_RunNextAnimCommand();
			}
		}
	}
	/**
	 * While m_delayAnim is counting, nothing else updates; it becomes visible when the count hits
	 * 0. After that, an ending sustain phase consumes the whole update. Otherwise an active sprite
	 * runs animation and then the alpha, scaleX, scaleY, rotation, flash and colour steps in that
	 * order. A transition that ends a phase returns the p_NextPhase result at once and skips the
	 * later steps for that update.
	 */
	public int p_Update(){
		int result=1;
		if(m_delayAnim>0){
			m_delayAnim=m_delayAnim-1;
			if((m_delayAnim)==0){
				m_visible=1;
			}
		}else{
			if(m_particlePhases.length!=0 && p_UpdatePhase()==-1){
				result=p_NextPhase();
			}else{
				if((m_active)!=0){
					// An animator takes precedence; a command sequence is processed only when
					// there is no animator.
					if((m_animator)!=null){
						m_animator.p_Update();
						m_frame=m_animator.m_currentFrame;
					}else{
						if((m_animSequence)!=null){
							p_ProcessAnimationCommands();
						}
					}
					// Overshoot is clamped by snapping to the end value. Only a transition that
					// ends here can end the phase or ask for deletion.
					if((m_alphaTransition)!=0){
						m_alpha+=m_alphaSpeed;
						if(m_alphaSpeed<0.0f && m_alpha<=m_alphaEnd){
							m_alpha=m_alphaEnd;
							m_alphaTransition=0;
							if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_alphaTransitionEndsPhase)!=0){
								return p_NextPhase();
							}else{
								if((m_alphaDeleteWhenDone)!=0){
									return -1;
								}
							}
						}else{
							if(m_alphaSpeed>0.0f && m_alpha>=m_alphaEnd){
								m_alpha=m_alphaEnd;
								m_alphaTransition=0;
								if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_alphaTransitionEndsPhase)!=0){
									return p_NextPhase();
								}else{
									if((m_alphaDeleteWhenDone)!=0){
										return -1;
									}
								}
							}
						}
					}
					// When the scale reaches its end and returns early through a phase end or
					// deletion, the p_CalcSize below is skipped for that final step.
					if((m_scaleXTransition)!=0){
						m_scaleX+=m_scaleXSpeed;
						if(m_scaleXSpeed<0.0f && m_scaleX<=m_scaleXEnd){
							m_scaleX=m_scaleXEnd;
							m_scaleXTransition=0;
							if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_scaleTransitionEndsPhase)!=0){
								return p_NextPhase();
							}else{
								if((m_scaleXDeleteWhenDone)!=0){
									return -1;
								}
							}
						}else{
							if(m_scaleXSpeed>0.0f && m_scaleX>=m_scaleXEnd){
								m_scaleX=m_scaleXEnd;
								m_scaleXTransition=0;
								if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_scaleTransitionEndsPhase)!=0){
									return p_NextPhase();
								}else{
									if((m_scaleXDeleteWhenDone)!=0){
										return -1;
									}
								}
							}
						}
						// Rebuilds the size and hit box after each step, which also discards any
						// expanded or scaled hit box.
						if((m_calcSizeAfterScaleChange)!=0){
							p_CalcSize();
						}
					}
					if((m_scaleYTransition)!=0){
						m_scaleY+=m_scaleYSpeed;
						if(m_scaleYSpeed<0.0f && m_scaleY<=m_scaleYEnd){
							m_scaleY=m_scaleYEnd;
							m_scaleYTransition=0;
							if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_scaleTransitionEndsPhase)!=0){
								return p_NextPhase();
							}else{
								if((m_scaleYDeleteWhenDone)!=0){
									return -1;
								}
							}
						}else{
							if(m_scaleYSpeed>0.0f && m_scaleY>=m_scaleYEnd){
								m_scaleY=m_scaleYEnd;
								m_scaleYTransition=0;
								if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_scaleTransitionEndsPhase)!=0){
									return p_NextPhase();
								}else{
									if((m_scaleYDeleteWhenDone)!=0){
										return -1;
									}
								}
							}
						}
						if((m_calcSizeAfterScaleChange)!=0){
							p_CalcSize();
						}
					}
					// Works like the other transitions but ignores particle phases. Rotation is in
					// degrees, so m_rotationEnd defaults to 1 degree, not 0.
					if((m_rotationTransition)!=0){
						m_rotation+=m_rotationSpeed;
						if(m_rotationSpeed<0.0f && m_rotation<=m_rotationEnd){
							m_rotation=m_rotationEnd;
							m_rotationTransition=0;
							if((m_rotationDeleteWhenDone)!=0){
								return -1;
							}
						}else{
							if(m_rotationSpeed>0.0f && m_rotation>=m_rotationEnd){
								m_rotation=m_rotationEnd;
								m_rotationTransition=0;
								if((m_rotationDeleteWhenDone)!=0){
									return -1;
								}
							}
						}
					}
					// p_DrawCore uses m_flashCounter/m_flashLength as the flash alpha. After
					// p_SetFlash(10), the alpha starts at 1.0 and becomes 0.9 after one update.
					if(m_flashCounter>0){
						m_flashCounter-=1;
					}
					// The ratio grows by 1/duration per update. For example, with duration 4 and
					// red going from 0 to 200, the first update gives ratio 0.25 and red 50. The
					// results are truncated to int. The counter starts at 0 and rises by 1, so any
					// positive duration is reached exactly.
					if((m_colorChangeTransition)!=0){
						m_colorChangeCounter+=1;
						float t_ratio=(float)(m_colorChangeCounter)/(float)(m_colorChangeDuration);
						m_color.m_r=(int)(bb_CommonFunctions.g_ccLinearInterpolate(m_colorChangeStart.m_r,m_colorChangeEnd.m_r,t_ratio));
						m_color.m_g=(int)(bb_CommonFunctions.g_ccLinearInterpolate(m_colorChangeStart.m_g,m_colorChangeEnd.m_g,t_ratio));
						m_color.m_b=(int)(bb_CommonFunctions.g_ccLinearInterpolate(m_colorChangeStart.m_b,m_colorChangeEnd.m_b,t_ratio));
						if(m_colorChangeCounter==m_colorChangeDuration){
							m_colorChangeTransition=0;
							if(m_particlePhases.length!=0 && (m_particlePhases[m_currentPhase].m_colorChangeTransitionEndsPhase)!=0){
								// Unlike the other transitions, this stores the p_NextPhase result
								// in result instead of returning straight away.
								result=p_NextPhase();
							}else{
								if((m_colorChangeDeleteWhenDone)!=0){
									return -1;
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 * Clears m_mouseOver at the start of each click or hold check, so only a successful hit test
	 * in the same call sets it again. It always returns 0.
	 */
	public final int p_UpdateMouseOver(int t_useSound){
		m_mouseOver=0;
		return 0;
	}
	public final void p_PlayClickedSound(){
		if((m_clickedSound)!=null){
			bb_Game.g_myGame.p_PlayGameSound(m_clickedSound,1.0f,1.0f);
		}
	}
	/**
	 * Scans fingers from index 0 and returns the first one that was newly hit inside the half-open
	 * hit box, or -1 when none was.
	 */
	public final int p_UpdateTouchHit(){
		int t_i=0;
		for(t_i=0;t_i<=bb_Game.g_MAX_FINGERS-1;t_i=t_i+1){
			if((bb_Game.g_myGame.m_touchHit[t_i])!=0 && bb_autofit.g_VTouchX(t_i,false)>=m_offsetX+m_x+(float)(m_hitBoxX) && bb_autofit.g_VTouchX(t_i,false)<m_offsetX+m_x+(float)(m_hitBoxX2) && bb_autofit.g_VTouchY(t_i,false)>=m_offsetY+m_y+(float)(m_hitBoxY) && bb_autofit.g_VTouchY(t_i,false)<m_offsetY+m_y+(float)(m_hitBoxY2)){
				m_mouseDownX=bb_autofit.g_VTouchX(t_i,true);
				m_mouseDownY=bb_autofit.g_VTouchY(t_i,true);
				m_mouseOver=1;
				return t_i;
			}
		}
		t_i=-1;
		return t_i;
	}
	/**
	 * In mouse-up mode this is a state machine across calls. A new hit inside the box records the
	 * finger without clicking. Each call while it is held re-tests the box and sets
	 * m_potentialClickReady only if the finger is still inside. Releasing clicks only when the
	 * last held check was inside, so dragging out cancels the click. In the other mode, a hit
	 * inside the box clicks immediately. The sound plays only when m_clicked was 0, and m_clicked
	 * drops back to 0 on the next call without a click.
	 */
	public final int p_UpdateClicked(int t_useSound){
		int result=1;
		p_UpdateMouseOver(t_useSound);
		if((m_clickedOnMouseUp)!=0){
			if(m_potentialClickIndex==-1){
				for(int t_i=0;t_i<=bb_Game.g_MAX_FINGERS-1;t_i=t_i+1){
					if((bb_Game.g_myGame.m_touchHit[t_i])!=0 && bb_autofit.g_VTouchX(t_i,false)>=m_offsetX+m_x+(float)(m_hitBoxX) && bb_autofit.g_VTouchX(t_i,false)<m_offsetX+m_x+(float)(m_hitBoxX2) && bb_autofit.g_VTouchY(t_i,false)>=m_offsetY+m_y+(float)(m_hitBoxY) && bb_autofit.g_VTouchY(t_i,false)<m_offsetY+m_y+(float)(m_hitBoxY2)){
						m_mouseDownX=bb_autofit.g_VTouchX(t_i,true);
						m_mouseDownY=bb_autofit.g_VTouchY(t_i,true);
						m_mouseOver=1;
						m_potentialClickIndex=t_i;
						break;
					}
				}
			}else{
				// A finger that is no longer down means release. The tracking is cleared either
				// way, but only a ready release counts as a click.
				if(bb_Game.g_myGame.m_touchDown[m_potentialClickIndex]==0){
					if((m_potentialClickReady)!=0){
						m_potentialClickIndex=-1;
						m_potentialClickReady=0;
						if(m_clicked==0 && (t_useSound)!=0){
							p_PlayClickedSound();
						}
						m_clicked=1;
						return result;
					}
					m_potentialClickIndex=-1;
				}else{
					// Cleared before the test so readiness always reflects the finger's latest
					// position.
					m_potentialClickReady=0;
					int t_i2=m_potentialClickIndex;
					if(bb_autofit.g_VTouchX(t_i2,false)>=m_offsetX+m_x+(float)(m_hitBoxX) && bb_autofit.g_VTouchX(t_i2,false)<m_offsetX+m_x+(float)(m_hitBoxX2) && bb_autofit.g_VTouchY(t_i2,false)>=m_offsetY+m_y+(float)(m_hitBoxY) && bb_autofit.g_VTouchY(t_i2,false)<m_offsetY+m_y+(float)(m_hitBoxY2)){
						m_mouseDownX=bb_autofit.g_VTouchX(t_i2,true);
						m_mouseDownY=bb_autofit.g_VTouchY(t_i2,true);
						m_mouseOver=1;
						m_mouseDown=1;
						m_potentialClickReady=1;
					}
				}
			}
		}else{
			// The immediate mode reacts to a new touch hit, not to a release.
			if(p_UpdateTouchHit()>-1){
				if((m_absorbClicks)!=0){
					bb_Game.g_myGame.p_FlushMouseHit();
				}
				if(m_clicked==0 && (t_useSound)!=0){
					p_PlayClickedSound();
				}
				m_clicked=1;
				return result;
			}
		}
		m_clicked=0;
		return 0;
	}
	/**
	 * Returns the first held finger inside the hit box, or -1. In mouse-up mode, only the finger
	 * being tracked for a click sets m_mouseDown, but any held finger inside still sets
	 * m_mouseOver.
	 */
	public final int p_UpdateTouchDown(){
		int t_i=0;
		for(t_i=0;t_i<=bb_Game.g_MAX_FINGERS-1;t_i=t_i+1){
			if((bb_Game.g_myGame.m_touchDown[t_i])!=0 && bb_autofit.g_VTouchX(t_i,false)>=m_offsetX+m_x+(float)(m_hitBoxX) && bb_autofit.g_VTouchX(t_i,false)<m_offsetX+m_x+(float)(m_hitBoxX2) && bb_autofit.g_VTouchY(t_i,false)>=m_offsetY+m_y+(float)(m_hitBoxY) && bb_autofit.g_VTouchY(t_i,false)<m_offsetY+m_y+(float)(m_hitBoxY2)){
				m_mouseDownX=bb_autofit.g_VTouchX(t_i,true);
				m_mouseDownY=bb_autofit.g_VTouchY(t_i,true);
				if((m_clickedOnMouseUp)!=0){
					if(m_potentialClickIndex==t_i){
						m_mouseDown=1;
					}
				}else{
					m_mouseDown=1;
				}
				m_mouseOver=1;
				return t_i;
			}
		}
		m_mouseDown=0;
		t_i=-1;
		return t_i;
	}
	/**
	 * Holds count only while the game's m_allowMouseDown is set. The result is 1 while held
	 * inside, and m_mouseDown is cleared otherwise.
	 */
	public final int p_UpdateMouseDown(int t_useSound){
		int result=0;
		p_UpdateMouseOver(t_useSound);
		if((bb_Game.g_myGame.m_allowMouseDown)!=0 && p_UpdateTouchDown()>-1){
			if((m_absorbClicks)!=0){
				bb_Game.g_myGame.p_FlushMouseDown();
			}
			result=1;
		}else{
			m_mouseDown=0;
		}
		return result;
	}
	/**
	 * With unit scale and no rotation, the cheaper plain draw is used. The shadow is drawn first
	 * at its offset. The alpha is the sprite alpha capped at 1, multiplied by the colour alpha;
	 * for example, 0.5 and 0.8 give 0.4. A flash overlay and a flash image are drawn on top using
	 * the same transform and frame.
	 */
	public final void p_DrawCore(c_Image t_image,float t_drawX,float t_drawY,int t_frameToDraw){
		int t_useSimplifiedDraw=0;
		if(m_scaleX==1.0f && m_scaleY==1.0f && m_rotation==0.0f){
			t_useSimplifiedDraw=1;
		}
		if((m_shadow)!=null){
			m_shadow.p_Apply();
			if((t_useSimplifiedDraw)!=0){
				bb_graphics.g_DrawImage(t_image,m_shadow.m_xOffset+t_drawX,m_shadow.m_yOffset+t_drawY,t_frameToDraw);
			}else{
				bb_graphics.g_DrawImage2(t_image,t_drawX+m_shadow.m_xOffset,t_drawY+m_shadow.m_yOffset,m_rotation,m_scaleX,m_scaleY,t_frameToDraw);
			}
		}
		float t_combinedAlpha=1.0f;
		if(m_alpha<1.0f){
			t_combinedAlpha=m_alpha;
		}
		// Queued sprites are not drawn here, so the blend, colour and alpha state are left
		// untouched on this path.
		if((m_additiveBlend)!=0 && (m_additiveBlendDrawBatch)!=null){
			if((m_color)!=null){
				t_combinedAlpha*=m_color.m_alpha;
			}
			m_additiveBlendDrawBatch.p_Add2(t_image,t_drawX,t_drawY,m_rotation,m_scaleX,m_scaleY,t_frameToDraw,m_color,t_combinedAlpha);
		}else{
			if((m_color)!=null){
				m_color.p_Apply2(0);
				t_combinedAlpha*=m_color.m_alpha;
			}else{
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			bb_graphics.g_SetAlpha(t_combinedAlpha);
			// Blend mode 1 is switched on here but not switched off in this branch; p_Draw resets
			// it afterwards.
			if((m_additiveBlend)!=0){
				bb_graphics.g_SetBlend(1);
			}
			if((t_useSimplifiedDraw)!=0){
				bb_graphics.g_DrawImage(t_image,t_drawX,t_drawY,t_frameToDraw);
			}else{
				bb_graphics.g_DrawImage2(t_image,t_drawX,t_drawY,m_rotation,m_scaleX,m_scaleY,t_frameToDraw);
			}
		}
		// The overlay uses blend mode 1 with alpha counter/length, and then sets blend mode back
		// to 0 even for additive sprites.
		if(m_flashCounter>0){
			bb_graphics.g_SetBlend(1);
			if((m_flashColor)!=null){
				m_flashColor.p_Apply2(0);
			}
			bb_graphics.g_SetAlpha(m_flashCounter/m_flashLength);
			if((t_useSimplifiedDraw)!=0){
				bb_graphics.g_DrawImage(t_image,t_drawX,t_drawY,t_frameToDraw);
			}else{
				bb_graphics.g_DrawImage2(t_image,t_drawX,t_drawY,m_rotation,m_scaleX,m_scaleY,t_frameToDraw);
			}
			if((m_flashColor)!=null){
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			bb_graphics.g_SetBlend(0);
		}
		if((m_flashImageOn)!=0){
			bb_graphics.g_SetAlpha(m_flashImageAlpha);
			if((t_useSimplifiedDraw)!=0){
				// m_flashImage must be set whenever m_flashImageOn is nonzero.
				bb_graphics.g_DrawImage(m_flashImage.m_image,t_drawX,t_drawY,t_frameToDraw);
			}else{
				bb_graphics.g_DrawImage2(m_flashImage.m_image,t_drawX,t_drawY,m_rotation,m_scaleX,m_scaleY,t_frameToDraw);
			}
		}
	}
	/**
	 * The source is chosen in this order: the current frameset frame, then m_currentImage, then
	 * the main image. This differs from the order in p_CalcSizeCore. Frame images draw frame 0
	 * with their own offsets, while the main image draws m_frame as its frame index. The global
	 * alpha is saved first and restored at the end.
	 */
	public void p_Draw(){
		c_TGameImage t_f=null;
		if((m_visible)!=0){
			float t_oldAlpha=bb_graphics.g_GetAlpha();
			if((m_animArray)!=null){
				t_f=m_animArray.m_frames[m_frame];
				if((t_f.m_additiveBlend)!=0){
					// An additive frame permanently turns on the sprite's additive flag.
					m_additiveBlend=1;
				}
				p_DrawCore(t_f.m_image,m_offsetX+m_x+t_f.m_offsetX,m_offsetY+m_y+t_f.m_offsetY,0);
			}else{
				if((m_currentImage)!=null){
					p_DrawCore(m_currentImage.m_image,m_offsetX+m_x+m_currentImage.m_offsetX,m_offsetY+m_y+m_currentImage.m_offsetY,0);
				}else{
					if((m_mainImage)!=null){
						p_DrawCore(m_mainImage.m_image,m_offsetX+m_x,m_offsetY+m_y,m_frame);
					}
				}
			}
			if((m_label)!=null){
				if((m_additiveBlend)!=0){
					bb_graphics.g_SetBlend(1);
				}
				float t_oldColorAlpha=0.0f;
				// The label's alpha follows the sprite alpha, capped at 1. When the label uses the
				// parent colour, the sprite colour's alpha is swapped for the duration of the draw
				// and restored afterwards; otherwise the label's own colour alpha is overwritten
				// and left that way.
				if((m_label.m_useParentColor)!=0 && (m_color)!=null){
					t_oldColorAlpha=m_color.m_alpha;
					if(m_alpha>=1.0f){
						m_color.m_alpha=1.0f;
					}else{
						m_color.m_alpha=m_alpha;
					}
				}else{
					if(m_alpha>=1.0f){
						m_label.m_color.m_alpha=1.0f;
					}else{
						m_label.m_color.m_alpha=m_alpha;
					}
				}
				// The sprite scale is multiplied into the label scale only for this draw and then
				// restored, so scaling the sprite does not compound on the label.
				float t_oldScaleX=m_label.m_scaleX;
				float t_oldScaleY=m_label.m_scaleY;
				m_label.m_scaleX*=m_scaleX;
				m_label.m_scaleY*=m_scaleY;
				m_label.p_Draw();
				m_label.m_scaleX=t_oldScaleX;
				m_label.m_scaleY=t_oldScaleY;
				if((m_label.m_useParentColor)!=0 && (m_color)!=null){
					m_color.m_alpha=t_oldColorAlpha;
				}
			}
			bb_graphics.g_SetAlpha(t_oldAlpha);
			if((m_color)!=null){
				bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
			}
			// With a batch present, the additive path never switched the blend mode, so there is
			// nothing to reset.
			if((m_additiveBlend)!=0 && (m_additiveBlendDrawBatch)==null){
				bb_graphics.g_SetBlend(0);
			}
		}
	}
	/**
	 * The sounds are deleted only when the sprite owns them (m_discardSounds); otherwise only the
	 * references are dropped. The label is deleted and the slave emitter is removed.
	 */
	public void p_Delete(){
		super.p_Delete();
		if((m_discardSounds)!=0){
			if((m_clickedSound)!=null){
				m_clickedSound.p_Delete();
			}
			if((m_mouseOverSound)!=null){
				m_mouseOverSound.p_Delete();
			}
		}
		m_clickedSound=null;
		m_mouseOverSound=null;
		m_animator=null;
		m_animArray=null;
		m_animSequence=null;
		m_colorChangeStart=null;
		m_colorChangeEnd=null;
		m_currentImage=null;
		m_flashColor=null;
		m_flashImage=null;
		if((m_label)!=null){
			m_label.p_Delete();
		}
		m_label=null;
		m_particlePhases=new c_TParticlePhase[0];
		m_postDelaySound=null;
		if((m_slaveEmitter)!=null){
			m_slaveEmitter.p_Remove();
			m_slaveEmitter=null;
		}
	}
	/**
	 * The size and hit box are recalculated only while m_calcSizeAfterScaleChange is nonzero.
	 */
	public final void p_SetScale(float t_scale){
		m_scaleX=t_scale;
		m_scaleY=t_scale;
		if((m_calcSizeAfterScaleChange)!=0){
			p_CalcSize();
		}
	}
	public final void p_SetScale2(float t_scaleXToSet,float t_scaleYToSet){
		m_scaleX=t_scaleXToSet;
		m_scaleY=t_scaleYToSet;
		if((m_calcSizeAfterScaleChange)!=0){
			p_CalcSize();
		}
	}
	/**
	 * The length is stored as a float so the flash alpha division in p_DrawCore is fractional. For
	 * example, a length of 8 gives 1.0, then 0.875 after one update. A length of 0 draws no flash
	 * because the counter starts at 0.
	 */
	public void p_SetFlash(int t_length,c_TColor t_flashColor){
		m_flashLength=(float)(t_length);
		m_flashCounter=t_length;
		m_flashColor=t_flashColor;
	}
	/**
	 * Resets the interpreter so a new sequence starts from a clean state, with no delay, loop
	 * count or done flag.
	 */
	public final void p_ClearAnimSequence(){
		m_animSequence=null;
		m_commandDelayCounter=0;
		m_commandLoopCounter=0;
		m_currentCommand=null;
		m_currentCommandIndex=0;
		m_animationDone=0;
	}
	/**
	 * The index is set to -1 so p_RunNextAnimCommand's increment starts at command 0. Any leading
	 * zero-delay commands run immediately inside this call.
	 */
	public final void p_SetAnimSequence(c_TAnimSequence t_animationSequenceToSet){
		p_ClearAnimSequence();
		m_animSequence=t_animationSequenceToSet;
		m_currentCommandIndex=-1;
		p_RunNextAnimCommand();
	}
	/**
	 * p_Move counts the move delay and p_Update counts the animation delay. Each makes the sprite
	 * visible when it reaches 0, so the shorter delay decides when a hidden sprite appears. For
	 * example, p_SetDelay(5,10,0) shows it after five p_Move calls.
	 */
	public final void p_SetDelay(int t_delayMoveFrames,int t_delayAnimFrames,int t_remainVisibleDuringDelay){
		m_delayMove=t_delayMoveFrames;
		m_delayAnim=t_delayAnimFrames;
		m_visibleDuringDelay=t_remainVisibleDuringDelay;
		if((m_visibleDuringDelay)==0){
			m_visible=0;
		}
	}
	public final void p_SetDelay2(int t_delayFrames,int t_remainVisibleDuringDelay){
		p_SetDelay(t_delayFrames,t_delayFrames,t_remainVisibleDuringDelay);
	}
	/**
	 * Mid-handled sprites are clamped so their hit box stays on screen. For example, a hit box
	 * from -50 to 51 on an 800-wide screen keeps x between 50 and 749. Other sprites are clamped
	 * by their top-left position and full size.
	 */
	public void p_BoundsCheckHitBox(){
		if((m_midHandled)!=0){
			if(m_x<0-m_hitBoxX){
				m_x=0-m_hitBoxX;
			}
			if(m_x>bb_Game.g_SCREEN_WIDTH-m_hitBoxX2){
				m_x=bb_Game.g_SCREEN_WIDTH-m_hitBoxX2;
			}
			if(m_y<0-m_hitBoxY){
				m_y=0-m_hitBoxY;
			}
			if(m_y>bb_Game.g_SCREEN_HEIGHT-m_hitBoxY2){
				m_y=bb_Game.g_SCREEN_HEIGHT-m_hitBoxY2;
			}
		}else{
			if(m_x<0.0f){
				m_x=0.0f;
			}
			if(m_x>bb_Game.g_SCREEN_WIDTH-m_width){
				m_x=bb_Game.g_SCREEN_WIDTH-m_width;
			}
			if(m_y<0.0f){
				m_y=0.0f;
			}
			if(m_y>bb_Game.g_SCREEN_HEIGHT-m_height){
				m_y=bb_Game.g_SCREEN_HEIGHT-m_height;
			}
		}
	}
	/**
	 * m_discardSounds decides whether p_Delete deletes these sounds or just drops them.
	 */
	public final void p_SetSounds(c_TGameSound t_clickedGameSound,c_TGameSound t_mouseOverGameSound,int t_discardSoundsOnDelete){
		m_clickedSound=t_clickedGameSound;
		m_mouseOverSound=t_mouseOverGameSound;
		m_discardSounds=t_discardSoundsOnDelete;
	}
	/**
	 * Returns the sprite's appearance, transitions, animation, movement and delays to their
	 * defaults, deletes the label and removes the slave emitter. The acceleration values (m_accX,
	 * m_accY, m_originaldx and m_originaldy), m_radius, m_solid, the hit box and the click state
	 * keep their old values.
	 */
	public final void p_ClearParticle(){
		m_accelerate=0;
		m_additiveBlend=0;
		m_alpha=1.0f;
		m_alphaDeleteWhenDone=0;
		m_alphaEnd=1.0f;
		m_alphaSpeed=0.0f;
		m_alphaTransition=0;
		m_animationDone=0;
		m_animator=null;
		m_animArray=null;
		m_animSequence=null;
		m_antiGravity=0.0f;
		m_calcSizeAfterScaleChange=1;
		m_color=null;
		m_currentImage=null;
		m_currentPhase=0;
		m_commandDelayCounter=0;
		m_commandLoopCounter=0;
		m_colorChangeStart=null;
		m_colorChangeEnd=null;
		m_colorChangeCounter=0;
		m_colorChangeDuration=0;
		m_colorChangeDeleteWhenDone=0;
		m_colorChangeTransition=0;
		m_delayAnim=0;
		m_delayMove=0;
		m_dx=0.0f;
		m_dy=0.0f;
		m_deleteIfOffScreen=0;
		m_event=0;
		m_flashColor=null;
		m_flashCounter=0;
		m_flashImage=null;
		m_flashImageAlpha=1.0f;
		m_flashImageOn=0;
		m_flashLength=0.0f;
		m_floorSet=0;
		m_floor=0.0f;
		m_frame=0;
		m_gravity=0.0f;
		m_gravityX=0.0f;
		if((m_label)!=null){
			m_label.p_Delete();
		}
		m_label=null;
		m_layer=0;
		m_mainImage=null;
		m_mirrorHoriz=0;
		m_particlePhases=new c_TParticlePhase[0];
		m_particlePhasesDeleteWhenDone=0;
		m_postDelaySound=null;
		m_offsetX=0.0f;
		m_offsetY=0.0f;
		m_rotation=0.0f;
		m_rotationDeleteWhenDone=0;
		m_rotationEnd=1.0f;
		m_rotationSpeed=0.0f;
		m_rotationTransition=0;
		m_scaleX=1.0f;
		m_scaleY=1.0f;
		m_scaleXDeleteWhenDone=0;
		m_scaleYDeleteWhenDone=0;
		m_scaleXEnd=1.0f;
		m_scaleYEnd=1.0f;
		m_scaleXSpeed=0.0f;
		m_scaleYSpeed=0.0f;
		m_scaleXTransition=0;
		m_scaleYTransition=0;
		m_shadow=null;
		if((m_slaveEmitter)!=null){
			m_slaveEmitter.p_Remove();
		}
		m_slaveEmitter=null;
		m_tag=0;
		m_speed=0.0f;
		m_visible=1;
		m_visibleDuringDelay=0;
		m_z=0;
	}
	/**
	 * Scales each edge about the sprite origin and truncates toward zero. For example, a box from
	 * -50 to 51 at 0.5 becomes -25 to 25, since 25.5 truncates to 25.
	 */
	public final void p_ScaleHitBox(float t_scaleX,float t_scaleY){
		m_hitBoxX=(int)((float)(m_hitBoxX)*t_scaleX);
		m_hitBoxX2=(int)((float)(m_hitBoxX2)*t_scaleX);
		m_hitBoxY=(int)((float)(m_hitBoxY)*t_scaleY);
		m_hitBoxY2=(int)((float)(m_hitBoxY2)*t_scaleY);
	}
	/**
	 * Does nothing without a label; otherwise the sprite is resized to the new text.
	 */
	public final void p_SetText(String t_textToSet,float t_scaleX,float t_scaleY){
		if((m_label)!=null){
			m_label.p_SetText(t_textToSet,t_scaleX,t_scaleY);
			p_CalcSize();
		}
	}
	/**
	 * Tests circle overlap between this sprite's m_radius at m_x,m_y and the given circle,
	 * ignoring m_offsetX and m_offsetY. The comparison is strict, so radii 10 and 5 at a distance
	 * of exactly 15 do not collide. When t_testSolid is set, a non-solid sprite never collides.
	 */
	public final int p_CollideRadii(float t_radiusToTest,float t_targetX,float t_targetY,int t_testSolid){
		int result=0;
		if(t_testSolid==0 || (t_testSolid)!=0 && (m_solid)!=0){
			float t_dx=t_targetX-m_x;
			float t_dy=t_targetY-m_y;
			t_dx*=t_dx;
			t_dy*=t_dy;
			if((float)(Math.sqrt(t_dx+t_dy))<m_radius+t_radiusToTest){
				result=1;
			}
		}
		return result;
	}
	public final int p_CollideSpriteRadii(c_TSprite t_target,int t_testSolid){
		int result=0;
		// When solidity is tested, both sprites must be solid.
		if(t_testSolid==0 || (t_testSolid)!=0 && (m_solid)!=0 && (t_target.m_solid)!=0){
			float t_dx=t_target.m_x-m_x;
			float t_dy=t_target.m_y-m_y;
			t_dx*=t_dx;
			t_dy*=t_dy;
			if((float)(Math.sqrt((double)(t_dx+t_dy)))<m_radius+t_target.m_radius){
				result=1;
			}
		}
		return result;
	}
	/**
	 * Appends by growing the array by one element each call.
	 */
	public final void p_AddPhase(c_TParticlePhase t_phase){
		m_particlePhases=(c_TParticlePhase[])bb_std_lang.resize(m_particlePhases,bb_std_lang.length(m_particlePhases)+1,c_TParticlePhase.class);
		m_particlePhases[bb_std_lang.length(m_particlePhases)-1]=t_phase;
	}
	/**
	 * The angle is in degrees, with 0 along +x and 90 along +y. For example, angle 90 with
	 * velocity 4 gives dx close to 0 and dy 4.
	 */
	public final void p_CalcMovementFromAngle(float t_angle,float t_velocity){
		m_dx=(float)(Math.cos(bb_std_lang.D2R*t_angle))*t_velocity;
		m_dy=(float)(Math.sin(bb_std_lang.D2R*t_angle))*t_velocity;
	}
	public final void p_CalcAccelerationFromAngle(float t_angle,float t_acceleration){
		m_accX=(float)(Math.cos(bb_std_lang.D2R*t_angle))*t_acceleration;
		m_accY=(float)(Math.sin(bb_std_lang.D2R*t_angle))*t_acceleration;
	}
	/**
	 * Records the current dx and dy as the originals, so the velocity must be set before this
	 * call. Acceleration opposing that velocity then stops the sprite once it has cancelled it.
	 */
	public final void p_SetAccelerationWithAngle(float t_angle,float t_acceleration){
		m_accelerate=1;
		p_CalcAccelerationFromAngle(t_angle,t_acceleration);
		m_originaldx=m_dx;
		m_originaldy=m_dy;
	}
	/**
	 * Places the emitter on the sprite at once; p_Move then keeps it following each step.
	 */
	public final void p_SetEmitter(c_TParticleEmitter t_slave){
		m_slaveEmitter=t_slave;
		m_slaveEmitter.p_MoveTo(m_x,m_y);
	}
	public final void p_SetFloor(float t_floor){
		m_floorSet=1;
		m_floor=t_floor;
		if((m_slaveEmitter)!=null){
			m_slaveEmitter.p_SetFloor(t_floor);
		}
	}
	/**
	 * Velocity is zeroed only on axes with no gravity, so a sprite under gravity keeps falling.
	 * Both accelerations are cleared.
	 */
	public final void p_StopMoving(){
		if(m_gravityX==0.0f){
			m_dx=0.0f;
		}
		if(m_gravity==0.0f){
			m_dy=0.0f;
		}
		m_accX=0.0f;
		m_accY=0.0f;
	}
	/**
	 * m_originaldx tracks the velocity left in the original direction, and only acceleration
	 * opposing that direction counts it down. For example, dx 3 with accX -1 leaves 2, then 1,
	 * then 0, and the sprite stops. Acceleration in the same direction never stops the sprite.
	 */
	public final void p_ApplyAccelerationDX(){
		m_dx+=m_accX;
		if(m_originaldx>0.0f && m_accX<0.0f){
			m_originaldx+=m_accX;
			if(m_originaldx<=0.0f){
				p_StopMoving();
			}
		}else{
			if(m_originaldx<0.0f && m_accX>0.0f){
				m_originaldx+=m_accX;
				if(m_originaldx>=0.0f){
					p_StopMoving();
				}
			}
		}
	}
	public final void p_ApplyAccelerationDY(){
		m_dy+=m_accY;
		if(m_originaldy>0.0f && m_accY<0.0f){
			m_originaldy+=m_accY;
			if(m_originaldy<=0.0f){
				p_StopMoving();
			}
		}else{
			if(m_originaldy<0.0f && m_accY>0.0f){
				m_originaldy+=m_accY;
				if(m_originaldy>=0.0f){
					p_StopMoving();
				}
			}
		}
	}
	public final void p_ApplyAcceleration(){
		p_ApplyAccelerationDX();
		p_ApplyAccelerationDY();
	}
	/**
	 * Reverses the velocity, the tracked original and the acceleration, and mirrors the position
	 * across the floor with no energy loss. For example, floor 100, y 106 and dy 8 become y 94 and
	 * dy -8.
	 */
	public final void p_BounceOffFloor(){
		m_dy=-m_dy;
		m_originaldy=-m_originaldy;
		m_accY=-m_accY;
		m_y=m_floor-(m_y-m_floor);
	}
	/**
	 * While the move delay counts down the sprite does not move; when it ends, the sprite becomes
	 * visible and plays m_postDelaySound. Acceleration is applied after the position step, so it
	 * affects the next call. Gravity is not applied here. Returning -1 for an off-screen sprite
	 * also skips moving its emitter.
	 */
	public int p_Move(){
		int result=1;
		if(m_delayMove>0){
			m_delayMove-=1;
			if(m_delayMove==0){
				m_visible=1;
				if((m_postDelaySound)!=null){
					bb_Game.g_myGame.p_PlayGameSound(m_postDelaySound,1.0f,1.0f);
				}
			}
		}else{
			// A sprite with a label goes through p_MoveBy so the label moves with it.
			if((m_label)!=null){
				p_MoveBy(m_dx,m_dy);
			}else{
				m_x+=m_dx;
				m_y+=m_dy;
			}
			if((m_accelerate)!=0){
				p_ApplyAcceleration();
			}
			if((m_floorSet)!=0 && m_y>m_floor){
				p_BounceOffFloor();
			}
			if((m_deleteIfOffScreen)!=0 && (p_IsOffScreen())!=0){
				result=-1;
			}else{
				if((m_slaveEmitter)!=null){
					m_slaveEmitter.p_MoveTo(m_x,m_y);
				}
			}
		}
		return result;
	}
	/**
	 * Adds gravity to the velocity once per call and does nothing else; p_Move does not call it.
	 */
	public final void p_ApplyGravity(){
		m_dy+=m_gravity;
		m_dx+=m_gravityX;
	}
}
