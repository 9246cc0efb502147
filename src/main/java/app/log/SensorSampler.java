/*
 * Gathers 30 three-axis readings from each of Android sensor types 1 and 2 (accelerometer and
 * magnetic field) and hands two seed byte arrays to the caller's handler. startSampling must run
 * first, because it fills the shared maps with a buffer, a counter and a ready flag for each type,
 * then registers one SampleListener for both sensors. Each event writes into its type's ring
 * buffer. Once both buffers have filled, hashSamples turns each one into a digest, the digests are
 * delivered, and the listener unregisters. If more than 500 events arrive before both are ready,
 * random bytes are sent instead.
 */
package app.log;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.log.callback.SampleCallback;
import app.strings.StringDecoder;
import app.sync.SampleCallbackImpl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;

public class SensorSampler {

    public Context context;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;

    /**
     * All three maps are keyed by sensor type; sampleValues holds 90 floats per type, sampleCounts
     * the next slot (0 to 29), and readyFlags whether the buffer has filled once.
     */
    public HashMap<Integer, Float[]> sampleValues = new HashMap();
    public HashMap<Integer, Integer> sampleCounts = new HashMap();
    public HashMap<Integer, Boolean> readyFlags = new HashMap();

    /**
     * Counts events from both sensors together, and only this count decides when the random
     * fallback starts.
     */
    public int sampleTotal = 0;

    public SensorSampler(Context c){
        context = c;
    }

    public class SampleListener implements SensorEventListener{
        public final int sampleLimit;
        public final SampleCallback callback;
        public final SensorSampler sampler;

        public SampleListener(SensorSampler s, int limit, SampleCallback r){
            sampler = s;
            sampleLimit = limit;
            callback = r;
        }

        @Override
        public void onSensorChanged(SensorEvent event){
            // Only types 1 and 2 are registered and set up, so primary is always an initialised
            // buffer here.
            int sensorType = event.sensor.getType();
            Float[] primary = sampler.sampleValues.get(sensorType);

            // Sample n takes slots 3n to 3n+2, so with count 4 the x, y and z values go to indices
            // 12, 13 and 14.
            for(int i = 0; i < 3; i++) {
                primary[sampler.sampleCounts.get(sensorType) * 3 + i] = event.values[i];
            }
            // With sampleLimit 30 the flag becomes true when slot 29 is written, and it stays true
            // after the counter wraps, so later samples overwrite the oldest ones.
            if(sampler.sampleCounts.get(sensorType) == sampleLimit - 1){
                sampler.readyFlags.put(sensorType, true);
            }
            int sampleCount = sampler.sampleCounts.get(sensorType);
            sampleCount = (sampleCount + 1) % 30;
            sampler.sampleCounts.put(sensorType, sampleCount);
            sampler.sampleTotal += 1;

            if(sampler.readyFlags.get(1) && sampler.readyFlags.get(2)){
                // Type 2 is hashed into the first seed and type 1 into the second, which sets the
                // order of arguments to onSeeds.
                byte[] hashedVector1 = hashSamples(sampler.sampleValues.get(2));
                byte[] hashedVector2 = hashSamples(sampler.sampleValues.get(1));
                if(callback != null){
                    // The callback must be a SampleCallbackImpl, because the cast throws
                    // ClassCastException for any other implementation.
                    SampleCallbackImpl impl = (SampleCallbackImpl) callback;
                    impl.handler.onSeeds(impl.request, hashedVector1, hashedVector2);
                }
                sampler.sensorManager.unregisterListener(this, sampler.sensorManager.getDefaultSensor(1));
                sampler.sensorManager.unregisterListener(this, sampler.sensorManager.getDefaultSensor(2));
            }else if(sampler.sampleTotal > 500){
                // Not enough sensor data in time: fall back to random bytes
                byte[] rand1 = new byte[32];
                byte[] rand2 = new byte[32];
                try {
                    // If no strong algorithm exists, the exception is swallowed, no seeds are
                    // sent, and the listeners stay registered, so each later event runs this
                    // branch again.
                    SecureRandom srand1 = SecureRandom.getInstanceStrong();
                    srand1.nextBytes(rand1);
                    SecureRandom srand2 = SecureRandom.getInstanceStrong();
                    srand2.nextBytes(rand2);
                    if(callback != null){
                        SampleCallbackImpl impl = (SampleCallbackImpl) callback;
                        impl.handler.onSeeds(impl.request, rand1, rand2);
                    }
                    sampler.sensorManager.unregisterListener(this, sampler.sensorManager.getDefaultSensor(1));
                    sampler.sensorManager.unregisterListener(this, sampler.sensorManager.getDefaultSensor(2));
                } catch (NoSuchAlgorithmException e) {}
            }
        }

        /**
         * Changes in accuracy are ignored.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy){}
    };

    /**
     * This resets the buffers, counters and flags for both types but leaves sampleTotal unchanged.
     */
    public void startSampling(SampleCallback r) {
        // 3 axes x 30 samples per sensor type
        sampleValues.put(1, new Float[3*30]);
        sampleCounts.put(1, 0);
        readyFlags.put(1, false);
        sampleValues.put(2, new Float[3*30]);
        sampleCounts.put(2, 0);
        readyFlags.put(2, false);

        int serviceCheck = StringDecoder.checkValue();
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(136, 5, (serviceCheck * 3 % serviceCheck != 0 ? StringDecoder.decode(21, 110, "") : "")));
        sensorListener = new SensorSampler.SampleListener(this,30,r);

        // A rate of 0 is SENSOR_DELAY_FASTEST, so events arrive as quickly as the device delivers
        // them.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(1),0);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(2),0);
    }

    public final byte[] hashSamples(Float[] samples){
        // Each float becomes four little-endian bytes, so a 90-value buffer becomes 360 bytes; for
        // example 1.0f, whose bits are 0x3F800000, gives 00 00 80 3F.
        byte[] byteVector = new byte[samples.length*4];
        for(int j = 0; j < samples.length; j++){
            int elem = Float.floatToIntBits(samples[j]);
            for(int k = 0; k < 4; k++){
                byteVector[4*j] = (byte) (elem);
                byteVector[4*j+1] = (byte) (elem >> 8);
                byteVector[4*j+2] = (byte) (elem >> 16);
                byteVector[4*j+3] = (byte) (elem >> 24);
            }
        }
        try {
            int digestCheck = StringDecoder.checkModulus();
            // The digest algorithm name also comes from StringDecoder, and the array returned is
            // as long as that algorithm's output.
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decodeAlt(2, (digestCheck * 2 % digestCheck != 0 ? StringDecoder.decodeAlt(60, "") : "")));
            return md.digest(byteVector);
        } catch (Exception e){
            // Any failure returns an empty array, so onSeeds receives zero-length seeds and no
            // exception.
            return new byte[0];
        }
    }
}
