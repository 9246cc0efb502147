/*
 * Static helpers that draw random ints, bytes and byte arrays, each from a new SecureRandom.
 */
package sym.util;

import java.security.SecureRandom;

public class RandomUtils { 
		
	public static int randomInt( int modulo ) { 
		SecureRandom random = new SecureRandom();
		return Math.abs( random.nextInt()) % modulo; 
	}
	
	public static byte randomByte() {
		SecureRandom random = new SecureRandom();
		// Masking keeps only the int's low eight bits for the byte.
		byte result = (byte) ( 0x000000ff & random.nextInt() );
		reseed(random);
		return result;
	}
	
	public static void fillRandom(byte[] data) {
		try {
			SecureRandom random = new SecureRandom();
			for (int i=0; i<3; ++i) {
				random.nextBytes(data);
			}
			reseed(random);
		} catch (SeedException e) { }
	}
	
	/**
	 * Adds 256 bytes from a separate SecureRandom to the given generator's seed.
	 */
	public static void reseed(SecureRandom random) {
		SecureRandom seeder = new SecureRandom();
		byte[]       seed   = new byte[256];
		seeder.nextBytes(seed);
		random.setSeed(seed);
	}
	
}
