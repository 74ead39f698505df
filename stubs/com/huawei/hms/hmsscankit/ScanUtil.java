/*
 * Replacement for the scan kit (not served): encoding and decoding are handed on to ZXing, and
 * ZXing's result parser names the kind of a code's content. A type is one bit: bit n stands for
 * FORMATS[n] (1 QR_CODE, 2 AZTEC, 4 DATA_MATRIX ... 4096 CODABAR).
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ScanUtil {
    static final BarcodeFormat[] FORMATS = {BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODABAR};

    /** A picture of content as a code of the given type; an unknown type or content the format can't hold throws. */
    public static Bitmap buildBitmap(String content, int type, int width, int height, HmsBuildBitmapOption option) {
        int index = Integer.numberOfTrailingZeros(type);
        if (Integer.bitCount(type) != 1 || index >= FORMATS.length) {
            throw new IllegalArgumentException("unknown code type " + type);
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, option.margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, FORMATS[index], width, height, hints);
        } catch (WriterException e) {
            // In this stub an encoding failure comes out as an unchecked exception, whereas the
            // scan kit's buildBitmap declares its own checked WriterException.
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? option.color : option.backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** Every code of the options' types in the picture; empty when there is none. */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (options.mode == 0 || (options.mode & (1 << i)) != 0) {
                formats.add(FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (options.photoMode) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints);
        } catch (NotFoundException e) {
            return new HmsScan[0];
        }
        HmsScan[] scans = new HmsScan[results.length];
        for (int i = 0; i < results.length; i++) {
            scans[i] = toHmsScan(results[i]);
        }
        return scans;
    }

    static HmsScan toHmsScan(Result result) {
        int type = 1 << Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat());
        return new HmsScan(result.getText(), type, formOf(ResultParser.parseResult(result).getType()));
    }

    private static int formOf(ParsedResultType kind) {
        switch (kind) {
            case URI: return HmsScan.URL_FORM;
            case EMAIL_ADDRESS: return HmsScan.EMAIL_CONTENT_FORM;
            case TEL: return HmsScan.TEL_PHONE_NUMBER_FORM;
            case SMS: return HmsScan.SMS_FORM;
            case WIFI: return HmsScan.WIFI_CONNECT_INFO_FORM;
            case CALENDAR: return HmsScan.EVENT_INFO_FORM;
            case ADDRESSBOOK: return HmsScan.CONTACT_DETAIL_FORM;
            case GEO: return HmsScan.LOCATION_COORDINATE_FORM;
            case ISBN: return HmsScan.ISBN_NUMBER_FORM;
            case PRODUCT: return HmsScan.ARTICLE_NUMBER_FORM;
            case VIN: return HmsScan.VEHICLEINFO_FORM;
            default: return HmsScan.PURE_TEXT_FORM;
        }
    }

    /** Starts the scanner screen for a result: RESULT_OK with an HmsScan under "SCAN_RESULT", or a cancel. */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class).putExtra(ScanKitActivity.EXTRA_MODE, options.mode);
        activity.startActivityForResult(intent, requestCode);
    }
}
