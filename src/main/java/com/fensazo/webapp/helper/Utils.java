package com.fensazo.webapp.helper;

import android.content.Context;

import com.fensazo.webapp.models.DeviceDataModel;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads what an RD service app returns. A capture reply is the UIDAI PID data XML, whose Resp
 * element carries errCode ("0" is a good capture) and errInfo. XML that does not parse gives
 * errCode "-1" with the parser's message.
 */
public class Utils {

    /**
     * Reads a Morpho DEVICE_INFO reply: a DeviceInfo that names a device (dpId, rdsId and mi all
     * given) gives "919", which the callers take as ready to capture; otherwise "920".
     */
    public DeviceDataModel morphoDeviceData(Context context, String xml) {
        try {
            Element info = (Element) parse(xml).getElementsByTagName("DeviceInfo").item(0);
            if (info != null && !info.getAttribute("dpId").isEmpty()
                    && !info.getAttribute("rdsId").isEmpty() && !info.getAttribute("mi").isEmpty()) {
                return new DeviceDataModel("919", info.getAttribute("mi"));
            }
            return new DeviceDataModel("920", "Device not ready");
        } catch (Exception e) {
            return new DeviceDataModel("-1", e.getMessage());
        }
    }

    /**
     * The capture step after morphoDeviceData: a device that was not ready keeps its own code.
     */
    public DeviceDataModel morphoFingerData(Context context, String xml, DeviceDataModel deviceData) {
        if (!deviceData.getErrCode().equals("919")) {
            return deviceData;
        }
        return pidData(xml);
    }

    public DeviceDataModel mantraData(String xml, Context context) {
        return pidData(xml);
    }

    public DeviceDataModel EvoluteData(Context context, String xml) {
        return pidData(xml);
    }

    public DeviceDataModel starTekData(Context context, String xml) {
        return pidData(xml);
    }

    public DeviceDataModel secugenData(Context context, String xml) {
        return pidData(xml);
    }

    public DeviceDataModel nextRdFingerData(String xml, Context context) {
        return pidData(xml);
    }

    private DeviceDataModel pidData(String xml) {
        try {
            Element resp = (Element) parse(xml).getElementsByTagName("Resp").item(0);
            if (resp == null) {
                return new DeviceDataModel("-1", "No Resp in PID data");
            }
            return new DeviceDataModel(resp.getAttribute("errCode"), resp.getAttribute("errInfo"));
        } catch (Exception e) {
            return new DeviceDataModel("-1", e.getMessage());
        }
    }

    private Document parse(String xml) throws Exception {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // DefaultHandler throws parse errors without printing them.
        builder.setErrorHandler(new DefaultHandler());
        return builder.parse(new InputSource(new StringReader(xml == null ? "" : xml)));
    }
}
