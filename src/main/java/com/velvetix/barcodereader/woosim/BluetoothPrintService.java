package com.velvetix.barcodereader.woosim;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvetix.barcodereader.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The Bluetooth link to a Woosim printer: connects an RFCOMM (serial port) socket to the device,
 * writes print data to it and hands what the printer sends back to the handler.
 * Handler messages: 1 = connected (device name under "device_name"), 2 = toast (string resource id
 * under "toast"), 3 = bytes read (count in arg1, the bytes in obj).
 */
public class BluetoothPrintService {

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final int MESSAGE_DEVICE_NAME = 1;
    private static final int MESSAGE_TOAST = 2;
    private static final int MESSAGE_READ = 3;

    /** The serial port profile. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler;
    private int state = STATE_NONE;
    private BluetoothSocket socket;
    private OutputStream output;
    private Thread thread;

    public BluetoothPrintService(Context context, Handler handler) {
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * Drops any connection and waits for the next connect.
     */
    public synchronized void start() {
        close();
        state = STATE_LISTEN;
    }

    /**
     * Connects on a worker thread; once connected, the device name is sent to the handler and the
     * printer's replies are read until the link drops.
     */
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        close();
        state = STATE_CONNECTING;
        thread = new Thread(() -> {
            try {
                BluetoothSocket connecting = secure
                        ? device.createRfcommSocketToServiceRecord(SPP_UUID)
                        : device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                connecting.connect();
                InputStream input;
                synchronized (this) {
                    socket = connecting;
                    output = connecting.getOutputStream();
                    input = connecting.getInputStream();
                    state = STATE_CONNECTED;
                }
                Message message = handler.obtainMessage(MESSAGE_DEVICE_NAME);
                Bundle bundle = new Bundle();
                bundle.putString("device_name", device.getName());
                message.setData(bundle);
                handler.sendMessage(message);
                read(input);
            } catch (IOException e) {
                synchronized (this) {
                    if (state == STATE_CONNECTING) {
                        state = STATE_LISTEN;
                        toast(R.string.unable_to_connect);
                    }
                }
            }
        });
        thread.start();
    }

    private void read(InputStream input) throws IOException {
        byte[] buffer = new byte[1024];
        int count;
        while ((count = input.read(buffer)) > 0) {
            handler.obtainMessage(MESSAGE_READ, count, -1, buffer.clone()).sendToTarget();
        }
        synchronized (this) {
            if (state == STATE_CONNECTED) {
                close();
                state = STATE_LISTEN;
                toast(R.string.connection_lost);
            }
        }
    }

    /**
     * Sends the bytes to the connected printer; nothing is sent while not connected.
     */
    public void write(byte[] bytes) {
        OutputStream out;
        synchronized (this) {
            if (state != STATE_CONNECTED) return;
            out = output;
        }
        try {
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            toast(R.string.connection_lost);
        }
    }

    public synchronized void stop() {
        close();
        state = STATE_NONE;
    }

    private void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        output = null;
    }

    private void toast(int text) {
        Message message = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putInt("toast", text);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
