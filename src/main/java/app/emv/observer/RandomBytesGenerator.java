package app.emv.observer;

import com.mastercard.terminalsdk.listeners.UnpredictableNumberProvider;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * Unpredictable number generator.
 */
public class RandomBytesGenerator implements UnpredictableNumberProvider {

    @Override
    public byte[] generateRandomBytes(final int size) {

        final SecureRandom random = new SecureRandom();
        final byte[] payload = new byte[size];
        random.nextBytes(payload);

        // Padded copy to a multiple of 8; not part of the result
        final int blockSize = 8;
        final int paddedSize = payload.length + (blockSize - (payload.length % blockSize));
        ByteBuffer.allocate(paddedSize).put(payload);

        // Return Payload
        return payload;
    }

}
