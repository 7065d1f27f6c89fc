package standin;

import android.hardware.IConsumerIrService;
import android.os.IBinder;

/**
 * Stand-in for the phone's IR emitter (a device, not rebuilt): registered as the consumer_ir
 * service, it says it has an emitter (unless present is set false, as on a phone without one) and
 * keeps the carrier and pattern of each transmission.
 */
public class IrEmitter implements IConsumerIrService {
    public boolean present = true;
    public int carrier;
    public int[] pattern;
    public int transmissions;

    @Override
    public boolean hasIrEmitter() {
        return present;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        this.carrier = carrierFrequency;
        this.pattern = pattern;
        transmissions++;
    }

    @Override
    public int[] getCarrierFrequencies() {
        // Reports one fixed range, 30000 to 60000 Hz, whereas a real emitter reports what its
        // hardware supports.
        return new int[] {30000, 60000};
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
