/*
 * Routes events raised by native code to a single Java listener. setListener fills one static slot
 * and replaces any earlier listener. Each private static method forwards its arguments unchanged
 * to that listener, or drops the event when the slot is null. Being private, these forwarders can
 * be reached from outside the class only through native code.
 */
package game.aw;

public class Native {
	
	// 리스너 정의
	static public interface EventListener {
		/**
		 * Each method matches a private static forwarder below with the same name and parameters,
		 * which native code invokes.
		 */
		void OnMessage(String text);

		void OnSound(int idx);

		void OnLoadingBGM(int idx);

		void OnEffect(int idx);

		void OnDialog(int idx, int sec);
		
		void OnStopEffect(int idx);
		
		void OnEffectLoop(int idx, int weaponNum , float gametime, float looptime);


		void OnConfSound(int idx);
		

		void OnConfEffect(int idx);
		

		void OnCommand(int num);

		void OnConfXML(String text);
		

		void OnRequestLoad(int idx);
		void OnCallOF(long o,long f,long currentRecord,long exelRecord);
	}

	// 리스너 등록 작업
	static private EventListener listener = null;
	/**
	 * Passing null turns every forwarder into a no-op until a listener is set again.
	 */
	static public void setListener(EventListener p) {
		listener = p;
	}

	// 이벤트 발생시 자바/안드로이드 관련 작업을 처리하기 위한 함수들...
	private static void OnMessage(String text) {
		if (listener != null)
			listener.OnMessage(text);
	}

	private static void OnSound(int idx) {
		if (listener != null)
			listener.OnSound(idx);
	}

	private static void OnLoadingBGM(int idx) {
		if (listener != null)
			listener.OnLoadingBGM(idx);
	}

	private static void OnEffect(int idx) {
		if (listener != null)
			listener.OnEffect(idx);
	}
	
	private static void OnDialog(int idx, int sec) {
		if (listener != null)
			listener.OnDialog(idx, sec);
		
	}
	private static void OnStopEffect(int idx) {
		if (listener != null)
			listener.OnStopEffect(idx);
		
	}
	private static void OnEffectLoop(int idx,int weaponNum,float gametime,float looptime) {
		if (listener != null)
			listener.OnEffectLoop(idx,weaponNum,gametime,looptime);
		
	}
	

	/*사운드 설정*/
	private static void OnConfSound(int idx) {
		if (listener != null)
			listener.OnConfSound(idx);
	}
	/*이펙트 설정*/
	private static void OnConfEffect(int idx){
		if (listener != null)
			listener.OnConfEffect(idx);
	}
	private static void OnCommand(int idx){
		if (listener != null)
			listener.OnCommand(idx);
	}
	private static void OnConfXML(String text){
		if(listener!=null)
			listener.OnConfXML(text);
	}
	private static void OnRequestLoad(int idx){
		
		if(listener!=null)
			
			listener.OnRequestLoad(idx);
	}
	private static void OnCallOF(long o,long f,long currentRecord,long exelRecord){
		
		if(listener!=null)
			
		listener.OnCallOF(o,f,currentRecord,exelRecord);
	}

}
