/*
 * Tests feed fixed PID XML strings to each capture parser and check the code and message in the
 * DeviceDataModel it returns. A good reply and a timed-out reply must both have their Resp errCode
 * and errInfo copied through. Truncated, non-XML, null or Resp-less input must give a non-zero
 * code with a message. The two-step pair is tested in order: morphoDeviceData reads the device
 * info, and its result is then passed to morphoFingerData, which parses the capture after a 919
 * result and otherwise hands back the info step's code.
 */
package com.fensazo.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.fensazo.webapp.helper.Utils;
import com.fensazo.webapp.models.DeviceDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

/**
 * Utils reads the RD service apps' replies the way the AEPS screens call it from
 * onActivityResult: one parser per device, and the two Morpho steps.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * A well-formed reply with errCode 0; the timed-out reply below carries errCode 700 and no
     * device or data elements.
     */
    private static final String GOOD = "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"1\"/>"
            + "<DeviceInfo dpId=\"DP\" rdsId=\"RDS\" mi=\"MI\" mc=\"MC\"/><Data type=\"X\">ENC</Data></PidData>";
    private static final String TIMED_OUT = "<PidData><Resp errCode=\"700\" errInfo=\"Capture timed out\"/></PidData>";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One Utils instance serves every parser lambda below; the lambdas put the differing context
     * and XML argument orders into one Function shape.
     */
    private final Utils utils = new Utils();

    /** The capture parsers of every device but Morpho, called as the screens call them. */
    @SuppressWarnings("unchecked")
    private final Function<String, DeviceDataModel>[] parsers = new Function[]{
            (Function<String, DeviceDataModel>) xml -> utils.mantraData(xml, context),
            (Function<String, DeviceDataModel>) xml -> utils.EvoluteData(context, xml),
            (Function<String, DeviceDataModel>) xml -> utils.starTekData(context, xml),
            (Function<String, DeviceDataModel>) xml -> utils.secugenData(context, xml),
            (Function<String, DeviceDataModel>) xml -> utils.nextRdFingerData(xml, context),
    };

    /**
     * For each parser, errCode must land in getErrCode and errInfo in getErrMsg, for both success
     * and failure replies.
     */
    @Test
    public void captureRepliesGiveRespCodeAndInfo() {
        for (Function<String, DeviceDataModel> parser : parsers) {
            DeviceDataModel good = parser.apply(GOOD);
            assertEquals("0", good.getErrCode());
            assertEquals("Capture Success", good.getErrMsg());

            DeviceDataModel failed = parser.apply(TIMED_OUT);
            assertEquals("700", failed.getErrCode());
            assertEquals("Capture timed out", failed.getErrMsg());
        }
    }

    @Test
    public void unreadableRepliesGiveNonZeroCodeWithMessage() {
        for (Function<String, DeviceDataModel> parser : parsers) {
            // Truncated XML, plain text, null and a PidData with no Resp: none may come back as
            // success, and each must explain why.
            for (String xml : new String[]{"<PidData><Resp errCode=\"0\"", "not xml", null, "<PidData/>"}) {
                DeviceDataModel model = parser.apply(xml);
                assertNotEquals("0", model.getErrCode());
                assertFalse(model.getErrMsg() == null || model.getErrMsg().isEmpty());
            }
        }
        // A reply with no Resp element says so.
        assertEquals("No Resp in PID data", utils.mantraData("<PidData/>", context).getErrMsg());
    }

    @Test
    public void morphoInfoWithDeviceLeadsToCapture() {
        DeviceDataModel info = utils.morphoDeviceData(context,
                "<DeviceInfo dpId=\"Morpho\" rdsId=\"SCL.AND.001\" rdsVer=\"1.0\" mi=\"MSO1300E3\" mc=\"CERT\"/>");
        // 919 is the info step's result when the DeviceInfo attributes are filled; the capture
        // step below treats it as the go-ahead.
        assertEquals("919", info.getErrCode());

        // Given that info, the capture step parses the reply as the other parsers do: 0 for the
        // good reply, 700 with its message for the timed-out one.
        assertEquals("0", utils.morphoFingerData(context, GOOD, info).getErrCode());
        DeviceDataModel failed = utils.morphoFingerData(context, TIMED_OUT, info);
        assertEquals("700", failed.getErrCode());
        assertEquals("Capture timed out", failed.getErrMsg());
    }

    @Test
    public void morphoInfoWithoutDeviceStopsTheCapture() {
        // Empty attributes and an RDService reporting NOTREADY are both treated as no device.
        for (String xml : new String[]{"<DeviceInfo dpId=\"\" rdsId=\"\" mi=\"\" mc=\"\"/>", "<RDService status=\"NOTREADY\"/>"}) {
            DeviceDataModel info = utils.morphoDeviceData(context, xml);
            assertNotEquals("919", info.getErrCode());
            assertEquals("Device not ready", info.getErrMsg());
            // The capture step keeps the device's code, even for a good capture.
            assertEquals(info.getErrCode(), utils.morphoFingerData(context, GOOD, info).getErrCode());
        }
        // Truncated info XML also stops the capture, with a non-empty message.
        DeviceDataModel broken = utils.morphoDeviceData(context, "<DeviceInfo dpId=");
        assertNotEquals("919", broken.getErrCode());
        assertFalse(broken.getErrMsg() == null || broken.getErrMsg().isEmpty());
    }
}
