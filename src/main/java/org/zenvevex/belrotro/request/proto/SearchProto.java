package org.zenvevex.belrotro.request.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf messages of the search answer: the search id and its results, each with its place, a
 * zoom to show it at and an icon. Read from the wire with CodedInputStream; the search screen
 * writes an answer back to bytes to restore the last results. Unknown fields are skipped.
 */
public final class SearchProto {

    private SearchProto() {
    }

    private static byte[] toBytes(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream output = CodedOutputStream.newInstance(bytes);
            writer.writeTo(output);
            output.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeString(CodedOutputStream output, int field, String value) throws IOException {
        if (value != null && !value.isEmpty())
            output.writeString(field, value);
    }

    private interface Writer {
        void writeTo(CodedOutputStream output) throws IOException;
    }

    /**
     * One search. Fields: 1 id, 2 items.
     */
    public static final class SearchResponse implements Writer {
        private String id = "";
        private final List<SearchResult> items = new ArrayList<>();

        public static SearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            SearchResponse response = new SearchResponse();
            try {
                CodedInputStream input = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = input.readTag()) != 0) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1:
                            response.id = input.readStringRequireUtf8();
                            break;
                        case 2:
                            response.items.add(SearchResult.parseFrom(input.readByteArray()));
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
            return response;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            writeString(output, 1, id);
            for (SearchResult item : items)
                output.writeByteArray(2, item.toByteArray());
        }

        public byte[] toByteArray() {
            return toBytes(this);
        }

        public String getId() {
            return id;
        }

        public int getItemsCount() {
            return items.size();
        }

        public List<SearchResult> getItemsList() {
            return Collections.unmodifiableList(items);
        }

        /**
         * One result. Fields: 1 id, 2 title, 3 subtitle, 4 category, 5 type, 6 type_title,
         * 7 crowd_id, 8 zoom, 9 location, 10 icon. An absent crowd id or icon reports false from
         * its has method.
         */
        public static final class SearchResult implements Writer {
            private String id = "";
            private String title = "";
            private String subtitle = "";
            private String category = "";
            private String type = "";
            private String typeTitle = "";
            private String crowdId;
            private float zoom;
            private Point location = new Point();
            private SearchResultIcon icon;

            static SearchResult parseFrom(byte[] data) throws IOException {
                SearchResult result = new SearchResult();
                CodedInputStream input = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = input.readTag()) != 0) {
                    switch (WireFormat.getTagFieldNumber(tag)) {
                        case 1:
                            result.id = input.readStringRequireUtf8();
                            break;
                        case 2:
                            result.title = input.readStringRequireUtf8();
                            break;
                        case 3:
                            result.subtitle = input.readStringRequireUtf8();
                            break;
                        case 4:
                            result.category = input.readStringRequireUtf8();
                            break;
                        case 5:
                            result.type = input.readStringRequireUtf8();
                            break;
                        case 6:
                            result.typeTitle = input.readStringRequireUtf8();
                            break;
                        case 7:
                            result.crowdId = input.readStringRequireUtf8();
                            break;
                        case 8:
                            result.zoom = input.readFloat();
                            break;
                        case 9:
                            result.location = Point.parseFrom(input.readByteArray());
                            break;
                        case 10:
                            result.icon = SearchResultIcon.parseFrom(input.readByteArray());
                            break;
                        default:
                            input.skipField(tag);
                            break;
                    }
                }
                return result;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                writeString(output, 1, id);
                writeString(output, 2, title);
                writeString(output, 3, subtitle);
                writeString(output, 4, category);
                writeString(output, 5, type);
                writeString(output, 6, typeTitle);
                if (crowdId != null)
                    output.writeString(7, crowdId);
                if (zoom != 0)
                    output.writeFloat(8, zoom);
                output.writeByteArray(9, location.toByteArray());
                if (icon != null)
                    output.writeByteArray(10, icon.toByteArray());
            }

            public byte[] toByteArray() {
                return toBytes(this);
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getCategory() {
                return category;
            }

            public String getType() {
                return type;
            }

            public String getTypeTitle() {
                return typeTitle;
            }

            public boolean hasCrowdId() {
                return crowdId != null;
            }

            public String getCrowdId() {
                return crowdId == null ? "" : crowdId;
            }

            public float getZoom() {
                return zoom;
            }

            public Point getLocation() {
                return location;
            }

            public boolean hasIcon() {
                return icon != null;
            }

            public SearchResultIcon getIcon() {
                return icon;
            }

            /**
             * The result's icon. Fields: 1 url, 2 base_color.
             */
            public static final class SearchResultIcon implements Writer {
                private String url = "";
                private String baseColor;

                static SearchResultIcon parseFrom(byte[] data) throws IOException {
                    SearchResultIcon icon = new SearchResultIcon();
                    CodedInputStream input = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = input.readTag()) != 0) {
                        switch (WireFormat.getTagFieldNumber(tag)) {
                            case 1:
                                icon.url = input.readStringRequireUtf8();
                                break;
                            case 2:
                                icon.baseColor = input.readStringRequireUtf8();
                                break;
                            default:
                                input.skipField(tag);
                                break;
                        }
                    }
                    return icon;
                }

                @Override
                public void writeTo(CodedOutputStream output) throws IOException {
                    writeString(output, 1, url);
                    if (baseColor != null)
                        output.writeString(2, baseColor);
                }

                public byte[] toByteArray() {
                    return toBytes(this);
                }

                public String getUrl() {
                    return url;
                }

                public boolean hasBaseColor() {
                    return baseColor != null;
                }

                public String getBaseColor() {
                    return baseColor == null ? "" : baseColor;
                }
            }
        }
    }

    /**
     * A WGS84 point. Fields: 1 lon, 2 lat.
     */
    public static final class Point implements Writer {
        private double lon;
        private double lat;

        static Point parseFrom(byte[] data) throws IOException {
            Point point = new Point();
            CodedInputStream input = CodedInputStream.newInstance(data);
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        point.lon = input.readDouble();
                        break;
                    case 2:
                        point.lat = input.readDouble();
                        break;
                    default:
                        input.skipField(tag);
                        break;
                }
            }
            return point;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeDouble(1, lon);
            output.writeDouble(2, lat);
        }

        public byte[] toByteArray() {
            return toBytes(this);
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }
}
