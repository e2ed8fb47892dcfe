/*
 * Captures System.out while single_server.Test.main runs, and restores it in finally even if main
 * throws. Then it checks that the trimmed output is exactly twenty 1s.
 */
package single_server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestMainTest {

	@Test
	public void mainPrintsItsLine() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			single_server.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("11111111111111111111", buffer.toString().trim());
	}
}
