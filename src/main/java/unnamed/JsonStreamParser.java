/*
 * Builds plain Java values from a stream of JSON tokens using a stack of frames. Arrays become
 * ArrayLists, objects become HashMaps, and names and scalars become their read values. parseNext
 * pushes a frame for each opened container or name. Scalars go straight into the parent through
 * pushValue, and completeValue folds each finished container into its parent, until one root is
 * left or input ends. parse then returns the top frame's value.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class JsonStreamParser {
   /**
    * Open containers and pending names; parse does not clear it, so a finished root frame stays in
    * it afterwards.
    */
   public final ArrayList<JsonStreamParser.Frame> stack = new ArrayList<>();

   public final Frame peek() {
      return this.stack.isEmpty() ? null : this.stack.get(this.stack.size() - 1);
   }

   // Pops a finished array or object and attaches it to its parent; true when it is the root.
   public final boolean completeValue() {
      // A single frame on the stack is the root itself, so it stays in place and parsing is done.
      if (this.hasSingleValue()) {
         return true;
      } else {
         Frame current = this.peek();
         this.pop();
         // For {"a":[1]} the stack holds object, name a, array. END_ARRAY pops the array, then the
         // name, and puts the list under "a"; END_OBJECT later finds one frame and returns true.
         if (this.peek() instanceof NameFrame) {
            NameFrame name = (NameFrame)this.peek();
            this.pop();
            ObjectFrame obj = (ObjectFrame)this.peek();
            // If a frame is missing, the value is dropped instead of throwing.
            if (name != null && current != null && obj != null) {
               obj.entries.put(name.name, current.getValue());
            }
         } else if (this.peek() instanceof ArrayFrame) {
            ArrayFrame array = (ArrayFrame)this.peek();
            if (current != null && array != null) {
               array.values.add(current.getValue());
            }
         }

         return false;
      }
   }

   public final boolean pushValue(ValueReader reader) throws IOException {
      Object value = reader.read();
      // A non-null scalar with an empty stack is the whole document. A top-level null instead
      // returns false, leaves the stack empty, and parse then returns null once END_DOCUMENT
      // arrives.
      if (this.peek() == null && value != null) {
         this.push(new LiteralFrame(value));
         return true;
      } else {
         // A value after a name consumes the name frame; the cast assumes an object sits beneath
         // it.
         if (this.peek() instanceof NameFrame) {
            NameFrame nameFrame = (NameFrame)this.peek();
            this.pop();
            ((ObjectFrame)this.peek()).entries.put(nameFrame.name, value);
         } else if (this.peek() instanceof ArrayFrame) {
            ((ArrayFrame)this.peek()).values.add(value);
         }

         return false;
      }
   }

   public final boolean hasSingleValue() {
      return this.stack.size() == 1;
   }

   /**
    * Tries int first, then long, then double, so the boxed type returned depends on which read
    * succeeds first.
    */
   public final Object readNumber(JsonTokenReader reader) throws IOException {
      try {
         return reader.nextInt();
      } catch (Exception intError) {
         try {
            return reader.nextLong();
         } catch (Exception doubleError) {
            return reader.nextDouble();
         }
      }
   }

   /**
    * Handles one token at a time, looping until a top-level value completes or input ends. For
    * [1,{"a":2}], 1 joins the list, 2 goes into the map under "a", the map joins the list, and
    * END_ARRAY finds a single frame and stops.
    */
   public final void parseNext(JsonTokenReader reader) throws IOException {
      boolean completed = false;

      while (!completed) {
      // Each pass consumes exactly one token, so the loop moves forward on every iteration.
      switch (reader.peek()) {
         case BEGIN_ARRAY: {
            reader.beginArray();
            this.push(new JsonStreamParser.ArrayFrame());
            break;
         }
         case END_ARRAY:
            reader.endArray();
            completed = completeValue();
            break;
         case BEGIN_OBJECT:
            reader.beginObject();
            this.push(new JsonStreamParser.ObjectFrame());
            break;

         case END_OBJECT:
            reader.endObject();
            completed = this.completeValue();
            break;
         // The name frame waits on the stack until its value arrives, either as a scalar in
         // pushValue or as a finished container in completeValue.
         case NAME: {
            String name = reader.nextName();
            this.push(new JsonStreamParser.NameFrame(name));
            break;
         }
         case BOOLEAN: {
            // The reader is captured in a final local so the anonymous ValueReader can use it.
            final JsonTokenReader source = reader;
            completed = this.pushValue(new ValueReader(){
               public Object read() throws IOException {
                  return source.nextBoolean();
               }
            });
            break;
         }
         case STRING: {
            final JsonTokenReader source = reader;
            completed = this.pushValue(new ValueReader(){
               public Object read() throws IOException {
                  return source.nextString();
               }
            });
            break;
         }
         case NUMBER: {
            final JsonTokenReader source = reader;
            completed = this.pushValue(new ValueReader(){
               public Object read() throws IOException {
                  return readNumber(source);
               }
            });
            break;
         }
         case NULL: {
            // The null token is consumed here, before the value is stored, because the ValueReader
            // only supplies the null and reads nothing.
            reader.nextNull();
            final String nullValue = null;
            completed = this.pushValue(new ValueReader(){
               public Object read() {
                  return nullValue;
               }
            });
            break;
         }
         // End of input stops the loop even if frames are still open.
         case END_DOCUMENT: {
            completed = true;
            break;
         }
      }

      }
   }

   public Object parse(JsonTokenReader reader) throws IOException {
      this.parseNext(reader);
      Frame root = this.peek();
      // After a full parse the top frame is the root: a list, a map or a scalar. If input ended
      // with containers open, this is the innermost open frame's value.
      return root != null ? root.getValue() : null;
   }

   public final void pop() {
      // Popping an empty stack does nothing rather than throwing.
      if (!this.stack.isEmpty()) {
         this.stack.remove(this.stack.size() - 1);
      }
   }

   public final void push(Frame frame) {
      this.stack.add(frame);
   }

   public interface Frame {
      Object getValue();
   }

   public static final class ArrayFrame implements Frame {
      public final ArrayList<Object> values = new ArrayList<>();

      @Override
      public Object getValue() {
         // This returns the live list, so values added later show up in a list already attached to
         // a parent.
         return this.values;
      }
   }

   public static final class LiteralFrame implements Frame {

      public final Object value;

      public LiteralFrame(Object value) {
         this.value = value;
      }

      @Override
      public Object getValue() {
         return this.value;
      }
   }

   public static final class NameFrame implements Frame {

      public final String name;

      public NameFrame(String name) {
         this.name = name;
      }

      @Override
      public Object getValue() {
         // A name frame's value is its key string, though completeValue and pushValue use the name
         // field directly.
         return this.name;
      }
   }

   public interface ValueReader {
      Object read() throws IOException;
   }

   public static final class ObjectFrame implements Frame {

      public final HashMap<String, Object> entries = new HashMap<>();

      @Override
      public Object getValue() {
         return this.entries;
      }
   }
}
