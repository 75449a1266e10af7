/*
 * Packs a position and zoom into a short share-link code and reads it back. The static table gives
 * each 6-bit value 0 to 63 one character; the constructor builds a map in each direction from it,
 * so every instance uses the same alphabet. encode writes two 32-bit fields, latitude and
 * longitude times 10^7, as 11 table characters behind a zoom character and an optional
 * two-character POI prefix, and decode reverses that layout, returning null on any failure.
 */
package org.belrotro.utils.intent.model;

import android.util.SparseArray;

import java.util.HashMap;

public class BelrotroShareLink {
    /**
     * The index is the 6-bit value; all 64 entries must stay distinct, or decoderMap would keep
     * only the last index for a repeated character.
     */
    private static final char[] encoderChars = new char[]{
            'Y', 'b', 'c', '8', 'e', 'E', 'g', 'h',
            'P', 'H', 'k', 'X', '_', 'Z', 'o', 'S', '2', 'r', 's',
            '7', 'Q', 'v', '1', 'f', 'W', 'L', 'A', 'C', '5', 'B',
            'x', 'F', 'G', 'j', 'd', 'J', 'V', '-', 'M', '4', 'O',
            'i', 'u', 'R', 'p', 'T', 'z', '9', 'y', 'l', 'a', 'n',
            '0', 'w', 'q', '3', 'N', 'D', '6', 't', 'I', 'K', 'm', 'U'
    };
    private SparseArray<Character> encoderMap;
    private HashMap<Character, Integer> decoderMap;

    public BelrotroShareLink() {
        encoderMap = new SparseArray<>();
        decoderMap = new HashMap<>();

        for (int i = 0; i < encoderChars.length; i++) {
            encoderMap.put(i, encoderChars[i]);
            decoderMap.put(encoderChars[i], i);
        }
    }

    public ParseIntentResponse decode(String input) {

        try {
            String poiId = "",
                    zoomStr = "",
                    latLong = "",
                    latChars = "",
                    longChars = "",
                    decodedBinary = "";
            int length = 0,
                    zoom;

            //poi code has been found
            if (input.length() == 14) {
                int poiLength;
                String poiWithZoom;

                poiLength = 2;

                poiId = input.substring(0, poiLength);
                poiWithZoom = input.substring(poiLength);
                zoomStr = poiWithZoom.substring(0, 1);
                latLong = poiWithZoom.substring(1);

            } else {  //poi code not found
                zoomStr = input.substring(0, 1);
                latLong = input.substring(1);
            }

            zoom = decoderMap.get(zoomStr.charAt(0));

            length = latLong.length();
            for (int i = 0; i < length; i++) {
                // A character not in the table makes get return null, and unboxing it throws, so
                // decode returns null.
                int code = decoderMap.get(latLong.charAt(i));
                String byteVaule = Integer.toBinaryString(code);
                // Each character expands to exactly six bits, e.g. code 5 gives "101" padded to
                // "000101", so 11 characters give 66 bits.
                if (byteVaule.length() < 6) {
                    int diff = byteVaule.length();
                    for (int j = 0; j < 6 - diff; j++) {
                        byteVaule = "0" + byteVaule;
                    }
                }
                decodedBinary += byteVaule;
            }
            // The two leading bits are the padding encode adds, leaving 32 latitude bits then 32
            // longitude bits.
            decodedBinary = decodedBinary.substring(2);

            latChars = decodedBinary.substring(0, 32);
            longChars = decodedBinary.substring(32, 64);

            // Values are degrees times 10^7, e.g. 357000000 is 35.7. Each 32-bit field is read
            // as a two's-complement int, so negative values are kept.
            double[] lat_lng = new double[]{
                    (int) Long.parseLong(latChars, 2) / (Math.pow(10, 7)),
                    (int) Long.parseLong(longChars, 2) / (Math.pow(10, 7))
            };

            ParseIntentResponse response = new ParseIntentResponse();
            response.setLocation(lat_lng[0], lat_lng[1]);
            response.setZoom(zoom);
            response.setPoiId(poiId);

            return response;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public String encode(double latitude, double longtid, int zoom, String poiHashFirstTwoChar) {

        try {
            String encodingbaseInput = "",
                    resultExample = "";

            // Scaling by 10^7 and casting truncates toward zero, so 35.5 becomes 355000000 and
            // digits past the seventh decimal place are dropped. A negative value's binary string
            // is already 32 bits, so the padding loops only lengthen non-negative values.
            int lat = (int) (latitude * (Math.pow(10, 7))),
                    lng = (int) (longtid * (Math.pow(10, 7))),
                    index;

            StringBuilder strLat = new StringBuilder(Integer.toBinaryString(lat));
            StringBuilder strLng = new StringBuilder(Integer.toBinaryString(lng));

            while (strLat.length() < 32) {
                strLat.insert(0, 0);
            }
            while (strLng.length() < 32) {
                strLng.insert(0, 0);
            }

            encodingbaseInput = strLat.toString() + strLng.toString();
            // Two zero bits bring the total to 66, a multiple of 6, so the loop below reads
            // exactly 11 whole groups without running past the end.
            encodingbaseInput = "00" + encodingbaseInput;

            StringBuilder temp;

            int counter = 0;
            while (true) {
                temp = new StringBuilder(); // StringBuilder size should be zero for every loop
                for (int i = counter; i < counter + 6; i++) {
                    temp.append(encodingbaseInput.charAt(i));
                }
                counter = counter + 6;
                index = Integer.parseInt(temp.toString(), 2);
                resultExample += encoderMap.get(index);

                if (counter >= encodingbaseInput.length())
                    break;
            }
            // The zoom character goes first, then a non-empty POI prefix before it, matching the
            // layout decode expects when that prefix is two characters.
            resultExample = encoderMap.get(zoom) + resultExample;

            if (poiHashFirstTwoChar != null && !poiHashFirstTwoChar.equals("")) {
                resultExample = poiHashFirstTwoChar + resultExample;
            }

            return resultExample;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the four values encode takes, fixed at construction with getters only.
     */
    public static class BelrotroShareLinkModel {
        private double lat;
        private double lng;
        private int zoom;
        private String poiHashFirstTwoChars;

        public BelrotroShareLinkModel(double lat, double lng, int zoom, String poiHashFirstTwoChars) {
            this.lat = lat;
            this.lng = lng;
            this.zoom = zoom;
            this.poiHashFirstTwoChars = poiHashFirstTwoChars;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getPoiHashFirstTwoChars() {
            return poiHashFirstTwoChars;
        }

        public int getZoom() {
            return zoom;
        }
    }
}
