package org.zenvevex.belrotro.request.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Protobuf messages of the reverse geocode answer: the address of a point, the road (way) under it
 * as WKB, the POI there and its icon and action. Read from the wire with CodedInputStream; a POI is
 * written back to bytes so that it can be kept in the view model. Unknown fields are skipped.
 */
public final class ReverseGeocode {

    private ReverseGeocode() {
    }

    private static String readString(CodedInputStream input) throws IOException {
        return input.readStringRequireUtf8();
    }

    /**
     * The answer for one point. Fields: 1 status, 2 address, 3 way, 4 poi, 5 in_traffic_zone,
     * 6 in_odd_even_zone.
     */
    public static final class Response {
        private String status = "";
        private String address = "";
        private Way way;
        private Poi poi;
        private boolean inTrafficZone;
        private boolean inOddEvenZone;

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            try {
                return parseFrom(CodedInputStream.newInstance(data));
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
        }

        static Response parseFrom(CodedInputStream input) throws IOException {
            Response response = new Response();
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        response.status = readString(input);
                        break;
                    case 2:
                        response.address = readString(input);
                        break;
                    case 3:
                        response.way = Way.parseFrom(input.readBytes());
                        break;
                    case 4:
                        response.poi = Poi.parseFrom(input.readBytes());
                        break;
                    case 5:
                        response.inTrafficZone = input.readBool();
                        break;
                    case 6:
                        response.inOddEvenZone = input.readBool();
                        break;
                    default:
                        input.skipField(tag);
                        break;
                }
            }
            return response;
        }

        public String getStatus() {
            return status;
        }

        public String getAddress() {
            return address;
        }

        public boolean hasWay() {
            return way != null;
        }

        public Way getWay() {
            return way;
        }

        public boolean hasPoi() {
            return poi != null;
        }

        public Poi getPoi() {
            return poi;
        }

        public boolean getInTrafficZone() {
            return inTrafficZone;
        }

        public boolean getInOddEvenZone() {
            return inOddEvenZone;
        }

        /**
         * The road under the point. Field 1 geometry (WKB).
         */
        public static final class Way {
            private ByteString geometry = ByteString.EMPTY;

            static Way parseFrom(ByteString data) throws IOException {
                Way way = new Way();
                CodedInputStream input = data.newCodedInput();
                int tag;
                while ((tag = input.readTag()) != 0) {
                    if (WireFormat.getTagFieldNumber(tag) == 1) {
                        way.geometry = input.readBytes();
                    } else {
                        input.skipField(tag);
                    }
                }
                return way;
            }

            public ByteString getGeometry() {
                return geometry;
            }
        }

        /**
         * The POI at the point. Fields: 1 name, 2 rate, 3 icon, 4 description, 5 type, 6 action.
         * A field that is absent reports false from its has method.
         */
        public static final class Poi {
            private String name;
            private Float rate;
            private Icon icon;
            private String description;
            private String type;
            private Action action;

            public static Poi parseFrom(ByteString data) throws InvalidProtocolBufferException {
                Poi poi = new Poi();
                try {
                    CodedInputStream input = data.newCodedInput();
                    int tag;
                    while ((tag = input.readTag()) != 0) {
                        switch (WireFormat.getTagFieldNumber(tag)) {
                            case 1:
                                poi.name = readString(input);
                                break;
                            case 2:
                                poi.rate = input.readFloat();
                                break;
                            case 3:
                                poi.icon = Icon.parseFrom(input.readBytes());
                                break;
                            case 4:
                                poi.description = readString(input);
                                break;
                            case 5:
                                poi.type = readString(input);
                                break;
                            case 6:
                                poi.action = Action.parseFrom(input.readBytes());
                                break;
                            default:
                                input.skipField(tag);
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return poi;
            }

            /**
             * Writes the fields that are set, in field order, as parseFrom reads them.
             */
            public ByteString toByteString() {
                ByteString.Output bytes = ByteString.newOutput();
                CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                try {
                    if (name != null) output.writeString(1, name);
                    if (rate != null) output.writeFloat(2, rate);
                    if (icon != null) output.writeBytes(3, icon.toByteString());
                    if (description != null) output.writeString(4, description);
                    if (type != null) output.writeString(5, type);
                    if (action != null) output.writeBytes(6, action.toByteString());
                    output.flush();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return bytes.toByteString();
            }

            public boolean hasName() {
                return name != null;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public boolean hasRate() {
                return rate != null;
            }

            public float getRate() {
                return rate == null ? 0f : rate;
            }

            public boolean hasIcon() {
                return icon != null;
            }

            public Icon getIcon() {
                return icon;
            }

            public boolean hasDescription() {
                return description != null;
            }

            public String getDescription() {
                return description == null ? "" : description;
            }

            public boolean hasType() {
                return type != null;
            }

            public String getType() {
                return type == null ? "" : type;
            }

            public boolean hasAction() {
                return action != null;
            }

            public Action getAction() {
                return action;
            }

            /**
             * The POI's icon. Field 1 url.
             */
            public static final class Icon {
                private String url = "";

                static Icon parseFrom(ByteString data) throws IOException {
                    Icon icon = new Icon();
                    CodedInputStream input = data.newCodedInput();
                    int tag;
                    while ((tag = input.readTag()) != 0) {
                        if (WireFormat.getTagFieldNumber(tag) == 1) {
                            icon.url = readString(input);
                        } else {
                            input.skipField(tag);
                        }
                    }
                    return icon;
                }

                ByteString toByteString() throws IOException {
                    ByteString.Output bytes = ByteString.newOutput();
                    CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                    output.writeString(1, url);
                    output.flush();
                    return bytes.toByteString();
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * The POI's button. Fields: 1 title, 2 type, 3 data (a phone number or a link).
             */
            public static final class Action {
                private String title = "";
                private int typeValue;
                private String data = "";

                static Action parseFrom(ByteString data) throws IOException {
                    Action action = new Action();
                    CodedInputStream input = data.newCodedInput();
                    int tag;
                    while ((tag = input.readTag()) != 0) {
                        switch (WireFormat.getTagFieldNumber(tag)) {
                            case 1:
                                action.title = readString(input);
                                break;
                            case 2:
                                action.typeValue = input.readEnum();
                                break;
                            case 3:
                                action.data = readString(input);
                                break;
                            default:
                                input.skipField(tag);
                                break;
                        }
                    }
                    return action;
                }

                ByteString toByteString() throws IOException {
                    ByteString.Output bytes = ByteString.newOutput();
                    CodedOutputStream output = CodedOutputStream.newInstance(bytes);
                    output.writeString(1, title);
                    output.writeEnum(2, typeValue);
                    output.writeString(3, data);
                    output.flush();
                    return bytes.toByteString();
                }

                public String getTitle() {
                    return title;
                }

                public Type getType() {
                    return Type.forNumber(typeValue);
                }

                public String getData() {
                    return data;
                }

                /**
                 * What the action opens. A number the app does not know reads as UNRECOGNIZED.
                 */
                public enum Type {
                    DIAL(0),
                    LINK(1),
                    UNRECOGNIZED(-1);

                    private final int number;

                    Type(int number) {
                        this.number = number;
                    }

                    public int getNumber() {
                        return number;
                    }

                    static Type forNumber(int value) {
                        for (Type type : values()) {
                            if (type.number == value && type != UNRECOGNIZED) {
                                return type;
                            }
                        }
                        return UNRECOGNIZED;
                    }
                }
            }
        }
    }
}
