/*
 * Turns discovery replies from the finder's searchSocket into an Rx stream. Each subscription
 * opens the socket, then loops, receiving datagrams and parsing each one into a DeviceInfo. Only
 * replies that parse are emitted. The loop ends only through an IOException, which closes the
 * socket and completes the stream, so a receive failure such as a timeout is how a search
 * finishes.
 */
package app.remote.handlers;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;

import rx.Observable;
import rx.Subscriber;

/**
 * callback rx обработчик ответов устройств
 */

public class DeviceSearchSubscribe implements Observable.OnSubscribe<DeviceInfo> {
    public final DeviceFinder discovery;

    public DeviceSearchSubscribe(final DeviceFinder discovery) {
        this.discovery = discovery;
    }

    @Override
    public void call(final Subscriber<? super DeviceInfo> subscriber) {
        // Without a socket the subscriber gets onError and never onCompleted.
        if (discovery.searchSocket == null) {
            subscriber.onError(new Exception("socket is null"));
            return;
        }

        try {
            discovery.searchSocket.open();
            // runs until receive fails or times out
            while (true) {
                // receive device response
                Log.e(DeviceFinder.TAG, "wait for dev. response");

                byte[] buffer = new byte[2048];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                discovery.searchSocket.socket.receive(packet);
                // Cutting at getLength drops the unused tail of the 2048-byte buffer left after a
                // shorter reply.
                String s = new String(packet.getData()).substring(0, packet.getLength());

                Log.e(DeviceFinder.TAG, "found dev: " + s);

                DeviceInfo device = DeviceInfo.parse(s);
                // A reply that parses to null is skipped without ending the search.
                if (device != null) {
                    subscriber.onNext(device);
                }
            }
        } catch (IOException e) {
            Log.e(DeviceFinder.TAG, "time out");
            MulticastSocket socket = discovery.searchSocket.socket;
            if (socket != null) {
                socket.close();
            }
            subscriber.onCompleted();
        }
    }
}
