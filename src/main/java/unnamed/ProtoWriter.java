/*
 * Contract for writing protobuf wire-format fields, each keyed by field number. There is one
 * method per scalar type, string, bytes and nested message, plus list forms of each. Numeric lists
 * take a packed flag, while string and bytes lists do not. The group methods are deprecated.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface ProtoWriter {
  void writeInt32(int fieldNumber, int value) throws IOException;
    
  void writeInt64(int fieldNumber, long value) throws IOException;
    
  /**
   * The int is written as an unsigned 32-bit value.
   */
  void writeUInt32(int fieldNumber, int value) throws IOException;
    
  void writeFixed32(int fieldNumber, int value) throws IOException;
    
  void writeUInt64(int fieldNumber, long value) throws IOException;
    
  void writeFixed64(int fieldNumber, long value) throws IOException;
    
  void writeFloat(int fieldNumber, float value) throws IOException;
    
  void writeDouble(int fieldNumber, double value) throws IOException;
    
  /**
   * Takes the enum's numeric value.
   */
  void writeEnum(int fieldNumber, int value) throws IOException;
    
    
  void writeBool(int fieldNumber, boolean value) throws IOException;
    
    
    
  void writeString(int fieldNumber, String value) throws IOException;
    
  void writeBytes(int fieldNumber, ProtoBytes value) throws IOException;
    
    
  /**
   * The schema tells the writer how to serialise the nested value.
   */
  void writeMessage(int fieldNumber, Object value, ProtoSchema schema)
    throws IOException;
    
  /**
   * In protobuf, sint types use ZigZag varints, so small negative numbers stay short.
   */
  void writeSInt32(int fieldNumber, int value) throws IOException;
    
  void writeSFixed32(int fieldNumber, int value) throws IOException;
    
  void writeSInt64(int fieldNumber, long value) throws IOException;
    
  void writeSFixed64(int fieldNumber, long value) throws IOException;
    
    
    
  void writeObject(int fieldNumber, Object value) throws IOException;
    
  /**
   * Groups are a deprecated protobuf encoding and are kept for compatibility.
   */
  @Deprecated
  void writeGroup(int fieldNumber, Object value, ProtoSchema schema)
    throws IOException;
    
  /**
   * Each start must be matched by writeEndGroup with the same field number.
   */
  @Deprecated
  void writeStartGroup(int fieldNumber) throws IOException;
    
  @Deprecated
  void writeEndGroup(int fieldNumber) throws IOException;
    
  /**
   * packed true writes all elements under one length-delimited tag; false writes one tag per
   * element.
   */
  void writeInt32List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeInt64List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeUInt32List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeFixed32List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeUInt64List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeFixed64List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeFloatList(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeDoubleList(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeEnumList(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeBoolList(int fieldNumber, List value, boolean packed)
    throws IOException;
    
    
    
  /**
   * No packed flag here, because length-delimited types cannot be packed in protobuf.
   */
  void writeStringList(int fieldNumber, List value) throws IOException;
    
  void writeBytesList(int fieldNumber, List value) throws IOException;
    
  void writeSInt32List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeSFixed32List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeSInt64List(int fieldNumber, List value, boolean packed)
    throws IOException;
    
  void writeSFixed64List(int fieldNumber, List value, boolean packed)
    throws IOException;
}
