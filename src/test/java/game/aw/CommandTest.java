/*
 * Checks Command's two-way mapping: getInt gives a command's code, 11 for CMD_SOUNDVALUE and -1
 * for CMD_B13, and getEnum maps codes back, throwing past 11.
 */
package game.aw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CommandTest {
	@Test
	public void codesAndOrdinals() {
		assertEquals(11, Command.CMD_NONE.getInt(Command.CMD_SOUNDVALUE));
		assertEquals(-1, Command.CMD_NONE.getInt(Command.CMD_B13));
		assertEquals(Command.CMD_Package, Command.getEnum(7));
		assertEquals(Command.CMD_SOUNDVALUE, Command.getEnum(11));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Command.getEnum(12));
	}
}
