/*
 * Builds a sphere section as a triangle-strip vertex list with positions and texture coordinates.
 * create checks its arguments through mr0.a. It then walks rows of latitude and columns of
 * longitude, writing two vertices per column and repeating each row's first and last vertex. The
 * arrays go into a single VertexBuffer inside a MeshGroup used as both faces.
 */
package unnamed;

@Deprecated
public final class SphereGeometry {
   public final MeshGroup primary;
   public final MeshGroup secondary;
   public final int segments;
   public final boolean sameFace;

   public SphereGeometry(MeshGroup primary, MeshGroup secondary, int segments) {
      this.primary = primary;
      this.secondary = secondary;
      this.segments = segments;
      // Reference equality: true for the one-group constructor, or when the same MeshGroup is
      // passed twice.
      this.sameFace = primary == secondary;
   }

   public SphereGeometry(MeshGroup primary, int segments) {
      this(primary, primary, segments);
   }

   public static SphereGeometry createDefault(int segments) {
      // A full sphere: radius 50, 36 rows of 5 degrees and 72 columns of 5 degrees over 180 by 360
      // degrees.
      return create(50.0F, 36, 72, 180.0F, 360.0F, segments);
   }

   public static SphereGeometry create(float radius, int latitudes, int longitudes, float verticalFovDegrees, float horizontalFovDegrees, int segments) {
      mr0.a(radius > 0.0F);
      mr0.a(latitudes >= 1);
      mr0.a(longitudes >= 1);
      mr0.a(verticalFovDegrees > 0.0F && verticalFovDegrees <= 180.0F);
      mr0.a(horizontalFovDegrees > 0.0F && horizontalFovDegrees <= 360.0F);
      float verticalFovRads = (float) Math.toRadians((double) verticalFovDegrees);
      float horizontalFovRads = (float) Math.toRadians((double) horizontalFovDegrees);
      float latitudeSpan = verticalFovRads / (float) latitudes;
      float longitudeSpan = horizontalFovRads / (float) longitudes;
      int columns = longitudes + 1;
      // Each row writes 2 vertices per column plus 2 repeats. With 36 rows and 72 longitudes there
      // are 73 columns, giving (146 + 2) * 36 = 5328 vertices, 15984 position floats and 10656
      // texture floats.
      int vertexCount = (columns * 2 + 2) * latitudes;
      float[] positions = new float[vertexCount * 3];
      float[] textureCoords = new float[vertexCount * 2];
      int posIndex = 0;
      int texIndex = 0;

      for (int row = 0; row < latitudes; row++) {
         float halfVerticalFov = verticalFovRads / 2.0F;
         // phi runs from -vFov/2 at the first row to +vFov/2 at the last, so the band is centred
         // on the horizon.
         float phiLow = row * latitudeSpan - halfVerticalFov;
         float phiHigh = (row + 1) * latitudeSpan - halfVerticalFov;

         for (int column = 0; column < columns; column++) {
            for (int side = 0; side < 2; side++) {
               float phi = side == 0 ? phiLow : phiHigh;
               float theta = column * longitudeSpan;
               double radiusD = radius;
               // The middle column, theta = hFov/2, gives angle pi; sin is then 0, so x = 0 and z
               // = -radius*cos(phi). The view is therefore centred on negative z. At hFov 360 the
               // angle equals theta.
               double longitudeAngle = theta + 3.1415927F - horizontalFovRads / 2.0F;
               double scaledSin = Math.sin(longitudeAngle) * radiusD;
               double phiD = phi;
               positions[posIndex] = -(float) (Math.cos(phiD) * scaledSin);
               positions[posIndex + 1] = (float) (radiusD * Math.sin(phiD));
               positions[posIndex + 2] = (float) (radiusD * Math.cos(longitudeAngle) * Math.cos(phiD));
               // u runs 0 to 1 across the columns, and v runs 0 to 1 from the bottom edge of the
               // first row to the top edge of the last.
               textureCoords[texIndex] = theta / horizontalFovRads;
               textureCoords[texIndex + 1] = (row + side) * latitudeSpan / verticalFovRads;
               // Repeat the first and last vertex of each strip so consecutive strips join with degenerate triangles
               if (column == 0 && side == 0 || column == longitudes && side == 1) {
                  System.arraycopy(positions, posIndex, positions, posIndex + 3, 3);
                  posIndex += 6;
                  System.arraycopy(textureCoords, texIndex, textureCoords, texIndex + 2, 2);
                  texIndex += 4;
               } else {
                  posIndex += 3;
                  texIndex += 2;
               }
            }
         }
      }

      VertexBuffer buffer = new VertexBuffer(0, positions, textureCoords, 1);
      return new SphereGeometry(new MeshGroup(new VertexBuffer[]{buffer}), segments);
   }

   public static final class VertexBuffer {
      public final int stride;
      public final float[] positions;
      public final float[] texCoords;
      public final int count;

      public VertexBuffer(int stride, float[] positions, float[] texCoords, int count) {
         this.stride = stride;
         // The condition given to mr0.a holds when both arrays describe the same vertex count, at
         // 3 position floats per 2 texture floats. The long casts keep the products from
         // overflowing int.
         mr0.a((long) positions.length * 2L == (long) texCoords.length * 3L);
         this.positions = positions;
         this.texCoords = texCoords;
         this.count = count;
      }

      public int vertexCount() {
         // Counts vertices from the position array alone, at three floats each.
         return this.positions.length / 3;
      }
   }

   public static final class MeshGroup {
      public final VertexBuffer[] parts;

      public MeshGroup(VertexBuffer... parts) {
         // Varargs keep the caller's array when one is passed directly, so later changes to it
         // show here.
         this.parts = parts;
      }

      public VertexBuffer getPart(int index) {
         // An out-of-range index throws ArrayIndexOutOfBoundsException.
         return this.parts[index];
      }

      public int size() {
         return this.parts.length;
      }
   }
}
