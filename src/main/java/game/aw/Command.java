package game.aw;

public enum Command{
	
	 /**
	  * Declaration order sets the ordinals that getEnum uses. Reordering changes which command an
	  * index maps to.
	  */
	 CMD_NONE
	 ,CMD_LOADSOUND		//사운드 로딩
	 ,CMD_SAVE 			//게임 중 세이브
	 ,CMD_100			//전체공격레벨
	 ,CMD_1000			//노멀무기 레벨
	 ,CMD_2000			//볼랜무기 레벨
	 ,CMD_RESURRECTION	//부활
	 ,CMD_Package		//패키지 홈페이지
	 ,CMD_Open01		//이전
	 ,CMD_Open02		//다음
	 ,CMD_SOUNDVALUE	//파라메터 사운드값
	 ,CMD_B13
	 ;


	/**
	 * Codes are 1 to 9 and 11, and CMD_NONE and CMD_B13 give -1. getEnum maps each code back.
	 */
	public int getInt(Command command) {
		int temp = -1;
		switch (command) {

		case CMD_LOADSOUND:
			temp = 1;
			break;
		case CMD_SAVE:
			temp = 2;
			break;
		case CMD_100:
			temp = 3;
			break;
		case CMD_1000:
			temp = 4;
			break;
		case CMD_2000:
			temp = 5;
			break;
		case CMD_RESURRECTION:
			temp = 6;
			break;
		case CMD_Package:
			temp = 7;
			break;
		case CMD_Open01:
			temp = 8;
			break;
		case CMD_Open02:
			temp = 9;
			break;
		case CMD_SOUNDVALUE:
			temp = 11;
			break;

		}
		return temp;
	}

	public static Command getEnum(int n) {
		Command[] cm = Command.class.getEnumConstants();
		for (Command c : cm)
			if (c.getInt(c) == n)
				return c;
		// Any other n indexes by ordinal; one outside 0 to 11 throws ArrayIndexOutOfBoundsException.
		return cm[n];
	}
}
