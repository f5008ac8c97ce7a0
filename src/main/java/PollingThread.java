/*
 * Runs a background timer that waits for a number of fixed-length sleep slices and then posts a
 * stored AWT event to that event's target component. It repeats until it is stopped, or stops
 * after the first cycle in one-time mode. Other threads steer it through the flags and counters
 * that run() reads on every slice.
 */
import java.awt.Component;
import java.awt.Event;

class PollingThread extends Thread
{
	Event ePostEvent;

	int   iWaitCounter;
	int   iWaitCount;
	int   iWaitSlice = 1000;//  1秒間

	boolean bWaitMode;
	boolean bEnableMode;
	boolean bOnlyOneTime;

	PollingThread( Event ePostEvent, int waitTime ) {
		this.ePostEvent = ePostEvent;
		// Integer division drops the remainder, so a waitTime of 5500 gives 5 slices (5 seconds),
		// and anything under one slice gives 0.
		this.iWaitCount = waitTime / this.iWaitSlice;
		this.iWaitCounter = 0;
		this.bWaitMode = true;
		this.bEnableMode = true; //Event出力可能かフラグ(true:Event出力可能)
		this.bOnlyOneTime = false;
	}
	PollingThread( Event ePostEvent ) {
		this.ePostEvent = ePostEvent;
		this.iWaitCount = 60 * 1000 / this.iWaitSlice;	// 1分間に設定
		this.iWaitCounter = 0;
		this.bWaitMode = true;
		this.bEnableMode = true; //Event出力可能かフラグ(true:Event出力可能)
		this.bOnlyOneTime = false;
	}
	PollingThread() {
		this.ePostEvent = null;
		this.iWaitCount = 60 * 1000 / this.iWaitSlice;
		this.iWaitCounter = 0;
		this.bWaitMode = false;
		this.bEnableMode = true; //Event出力可能かフラグ(true:Event出力可能)
		this.bOnlyOneTime = false;
	}
	PollingThread( Event ePostEvent, int waitTime, int iWaitSlice ) {
		this.iWaitSlice = iWaitSlice;
		this.ePostEvent = ePostEvent;
		this.iWaitCount = waitTime / this.iWaitSlice;
		this.iWaitCounter = 0;
		this.bWaitMode = true;
		this.bEnableMode = true; //Event出力可能かフラグ(true:Event出力可能)
		this.bOnlyOneTime = false;
	}

	public void setStop()	{
		this.bEnableMode = false;
		this.bWaitMode = false;
	}
	public void setEnable( boolean flag ) {
		// Resetting the counter restarts the wait that run() is counting, because run() uses this
		// same field as its loop index.
		this.iWaitCounter = 0;
		this.bEnableMode = flag;
	}
	public boolean getEnable() {
		return this.bEnableMode;
	}
	public void setWaitTime( int waitTime ) {
		this.iWaitCount = waitTime / this.iWaitSlice;
		this.iWaitCounter = 0;
	}
	public int getWaitTime() {
		return this.iWaitCount * this.iWaitSlice;
	}
	public void setOneTime( boolean flag ) {
		this.bOnlyOneTime = flag;
	}
	public void run()
	{
		while( this.bWaitMode ) {
			for( this.iWaitCounter = 0; this.iWaitCounter < this.iWaitCount; ) {
				// 待ち合わせで止まらないための呼び出し
				if( this.bWaitMode == false ) {
					return;
				}
				try {
					Thread.sleep( this.iWaitSlice );
				} catch( InterruptedException e ) {
					this.bWaitMode = false;
					break;
				}
				this.iWaitCounter++;
			}
			// When posting is disabled only the event is skipped and the timer keeps cycling; the
			// target must be a Component or the cast throws.
			if( this.ePostEvent != null && this.bEnableMode && this.bWaitMode == true ) {
				( (Component) this.ePostEvent.target ).postEvent( this.ePostEvent );
			}
			if( this.bOnlyOneTime ) {
				this.bWaitMode = false;
			}
		}
		System.out.println( "PollingThread End " );
	}

	public void setWaitMode( boolean wmode ) {
		this.bWaitMode = wmode;
	}
}
