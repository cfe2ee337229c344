package com.galvozo.devicemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Incoming frames: 5-byte header (seq, cmd, type, fragment count-1/index, length) and payload. */
@RunWith(RobolectricTestRunner.class)
public class FrameParserTest {
    private final List<Message> messages = new ArrayList<>();
    private FrameParser parser;

    @Before
    public void setUp() {
        final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            // The message is copied with Message.obtain because the original is recycled once
            // handleMessage returns, which would leave its fields reset.
            messages.add(Message.obtain(msg));
            return true;
        });
        parser = new FrameParser(handler);
    }

    @After
    public void tearDown() {
        // Quitting the parser's worker looper keeps its thread from outliving the test.
        parser.workerHandler.getLooper().quit();
    }

    /**
     * Takes ints so values above 127 need no cast, and narrows each to a byte. It parses on the
     * test thread, then idles the main looper to deliver the handler's messages.
     */
    private void parse(int... bytes) {
        final byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        new TaskRunnable(parser, 4, data).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Two frames in one buffer give a response and a notification. */
    @Test
    public void joinedFramesAreParsedInOrder() {
        // Type 2 gives a response and type 3 a notification. Fragment byte 0x00 means a single
        // fragment at index 0.
        parse(0x00, 0x28, 2, 0x00, 1, 0x00,
                0x01, 0x01, 3, 0x00, 3, 50, 60, 70);

        assertEquals(2, messages.size());
        assertEquals(DeviceCommManager.MSG_RESPONSE, messages.get(0).what);
        final Response response = (Response) messages.get(0).obj;
        assertEquals(0x28, response.getCmd());
        assertArrayEquals(new byte[]{0}, response.getPayload());
        assertEquals(DeviceCommManager.MSG_NOTIFICATION, messages.get(1).what);
        assertArrayEquals(new byte[]{50, 60, 70}, ((Notification) messages.get(1).obj).getPayload());
    }

    /** A message split over two fragments, arriving in two buffers, is delivered once, joined. */
    @Test
    public void splitFramesAreAssembled() {
        // 0x10 means two fragments (count-1 = 1) at index 0, and nothing is delivered until index
        // 1 arrives.
        parse(0x00, 0x10, 2, 0x10, 2, 0x03, 0x02);
        assertEquals(0, messages.size());

        parse(0x01, 0x10, 2, 0x11, 2, 'h', 'i');

        assertEquals(1, messages.size());
        assertArrayEquals(new byte[]{0x03, 0x02, 'h', 'i'}, ((Response) messages.get(0).obj).getPayload());
    }

    /** A length byte larger than what arrived reports error 2 and drops the frame. */
    @Test
    public void truncatedPayloadIsReported() {
        // The length byte says 5, but only 2 payload bytes follow.
        parse(0x00, 0x10, 2, 0x00, 5, 1, 2);

        assertEquals(1, messages.size());
        assertEquals(DeviceCommManager.MSG_PARSE_ERROR, messages.get(0).what);
        assertEquals(2, messages.get(0).arg1);
    }

    /** A message must start with fragment 0 (error 3), and a fragment of another command breaks it (error 4). */
    @Test
    public void fragmentsOutOfOrderAreRejected() {
        parse(0x00, 0x10, 2, 0x11, 1, 9);
        assertEquals(3, messages.get(0).arg1);

        // Fragment 0 of command 0x10 is followed by fragment 1 of 0x28. The second does not
        // continue the first, so only the error is delivered and no partial message.
        parse(0x01, 0x10, 2, 0x10, 1, 9,
                0x02, 0x28, 2, 0x11, 1, 9);
        assertEquals(DeviceCommManager.MSG_PARSE_ERROR, messages.get(1).what);
        assertEquals(4, messages.get(1).arg1);
        assertEquals(2, messages.size());
    }
}
