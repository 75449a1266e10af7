/*
 * Draws a textured quad around a sphere centred on the origin, placed by azimuth and elevation in
 * degrees, or by X/Y/Z once those are set, and sized by two radii. Geometry setters raise dirty.
 * draw calls rebuildBuffers, which only when dirty recomputes four corners with
 * computeCirclePoints and wraps them, with texture coordinates, into buffers for a four-vertex
 * triangle strip. reset allocates the vertices array that rebuildBuffers fills.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class CircleSprite extends SceneElement implements SpriteElement {

	/**
	 * Stored as twice the value passed to setRadiusX; getRadiusX halves it back.
	 */
	public float radiusX;

	public float radiusY;

	public float elevation;

	public float azimuth;

	public FloatBuffer vertexBuffer;

	public FloatBuffer texCoordBuffer;

	public float[] vertices;

	public String text;

	/**
	 * Raised by any real geometry change or by reset; cleared by rebuildBuffers.
	 */
	public boolean dirty;

	/**
	 * Becomes true after setX, setY or setZ changes a coordinate; from then on computeCirclePoints
	 * centres on X/Y/Z instead of azimuth and elevation.
	 */
	public boolean anchorChanged = false;

	public float scale;

	/**
	 * Used by draw only when the scene state is not ready and the touch status is not out.
	 */
	public float alpha;

	public void copyFloats(float[] target, int len, float... source) {
		// Copies the first len values; target must hold at least len floats or arraycopy throws.
		if (len >= 0) {
			System.arraycopy(source, 0, target, 0, len);
		}
	}

	public CircleSprite(long id, float azimuth, float elevation, float radiusX, float radiusY) {
		super(id);
		setAzimuth(azimuth);
		setElevation(elevation);
		setRadiusX(radiusX);
		setRadiusY(radiusY);
	}

	public CircleSprite(long id, GLTexture texture, float azimuth, float elevation, float radiusX, float radiusY) {
		super(id, texture);
		setAzimuth(azimuth);
		setElevation(elevation);
		setRadiusX(radiusX);
		setRadiusY(radiusY);
	}

	public CircleSprite(long id, ImageSource imageSource, float azimuth, float elevation, float radiusX, float radiusY) {
		this(id, new ImageTexture(imageSource), azimuth, elevation, radiusX, radiusY);
	}

	public void rebuildBuffers(GL10 gl10) {
		// No work unless a setter or reset marked the sprite dirty since the last rebuild.
		if (!dirty) {
			return;
		}

		dirty = false;

		float[] textTextures = new float[8];

		List<Point3> circlePoints = computeCirclePoints(gl10);

		Point3 p0 = circlePoints.get(0);
		Point3 p1 = circlePoints.get(1);
		Point3 p2 = circlePoints.get(2);
		Point3 p3 = circlePoints.get(3);

		// Corners are kept in the order computeCirclePoints returns them, which is the strip
		// order.
		copyFloats(vertices, 12,
				p0.x, p0.y, p0.z,
				p1.x, p1.y, p1.z,
				p2.x, p2.y, p2.z,
				p3.x, p3.y, p3.z
		);

		// Texture coordinates per corner are (1,1), (0,1), (1,0), (0,0), matched to the corners
		// above in the same order.
		copyFloats(textTextures, 8,
				1, 1, 0,
				1, 1, 0,
				0, 0
		);

		vertexBuffer = GLBuffers.toFloatBuffer(vertices);
		texCoordBuffer = GLBuffers.toFloatBuffer(textTextures);
	}

	@Override
	public boolean attachLabel(Object obj) {
		// The script runs only when the base attach succeeds and text is non-empty. It targets the
		// controller's config or the render context's state; true is returned either way.
		if (super.attachLabel(obj)) {
			if (text != null && text.length() > 0) {
				final ScriptExecutor zone = new DefaultScriptExecutor();
				if (obj instanceof ViewController) {
					zone.execute(((ViewController) obj).getConfig(), text);
				} else if (obj instanceof RenderContext) {
					zone.execute(((RenderContext) obj).getState(), text);
				}
			}

			return true;
		}
		return false;
	}

	public List<Point3> computeCirclePoints(GL10 gl10) {
		List<Point3> points = new ArrayList<Point3>(4);

		Point3 centralPoint = sphericalToPoint(azimuth, elevation);

		// The small azimuth step yields a nearby point that fixes a tangent direction on the
		// sphere.
		Point3 nextPoint = sphericalToPoint(azimuth + 0.0001f, elevation);

		float tx = 0, ty = 0, tz = 0;

		if (!anchorChanged) {
			tx = centralPoint.x;
			ty = centralPoint.y;
			tz = centralPoint.z;
		} else {
			tx = getX();
			ty = getY();
			tz = getZ();
		}

		Vector3 t = new Vector3(tx, ty, tz);
		// The normal points from the centre back to the origin.
		Vector3 normal = new Vector3(0, 0, 0).subtract(t);
		Vector3 u;

		// u is perpendicular to the normal and to the direction of growing azimuth; with an
		// explicit anchor, the +y direction is used instead.
		if (!anchorChanged) {
			u = normal.cross(new Vector3(
					nextPoint.x,
					nextPoint.y,
					nextPoint.z
			).subtract(t));
		} else {
			u = normal.cross(new Vector3(
					tx,
					ty + 1.0f,
					tz
			).subtract(t));
		}
		// v is perpendicular to both the normal and u, completing a basis in the quad's plane.
		Vector3 v = normal.cross(u);

		u.normalize();
		v.normalize();

		float xFactor = this.radiusX * 1;
		float yFactor = this.radiusY * 1;

		// r is the half-diagonal. For example, radii of 0.1 and 0.1 give r of about 0.1414 and a
		// startAngle of pi/4.
		float r = (float) Math.sqrt(xFactor * xFactor + yFactor * yFactor);

		float startAngle = (float) Math.asin(yFactor / r);

		Vector3 g = new Vector3(0, 0, 0);

		// The angles give the corners (-u,+v), (+u,+v), (-u,-v), (+u,-v) in that order, so the
		// strip's two triangles cover the rectangle. With equal radii they are 3pi/4, pi/4, 5pi/4
		// and 7pi/4.
		float[] theta = new float[]{
				((float) Math.PI) - startAngle,
				startAngle,
				((float) Math.PI) + startAngle,
				((float) Math.PI * 2) - startAngle,
		};

		for (int i = 0; i < 4; i++) {
			g.x = t.x + r * (float)Math.cos(theta[i]) * u.x + r * (float)Math.sin(theta[i]) * v.x;
			g.y = t.y + r * (float)Math.cos(theta[i]) * u.y + r * (float)Math.sin(theta[i]) * v.y;
			g.z = t.z + r * (float)Math.cos(theta[i]) * u.z + r * (float)Math.sin(theta[i]) * v.z;
			// Normalising puts each corner at distance 1 from the origin.
			g.normalize();

			points.add(Point3.of(g.x, g.y, g.z));
		}

		return points;
	}

	public Point3 sphericalToPoint(float theta, float phi) {
		// The radius is the current Z. For example, azimuth 0, elevation 0 and Z 1 give theta 90
		// degrees and phi 0, hence the point (0, 0, 1).
		float rho = getZ();

		// Degrees to radians.
		theta = (90 - theta) * 0.017453292f;
		phi = -phi * 0.017453292f;

		return Point3.of(
				rho * (float) Math.sin(theta) * (float) Math.sin(phi),
				rho * (float) Math.cos(theta),
				rho * (float) Math.sin(theta) * (float) Math.cos(phi)
		);
	}

	public float getRadiusX() {
		return radiusX / 2;
	}

	public void setRadiusX(float w) {
		// Values outside 0..1 are silently ignored, and a value equal to the current getRadiusX
		// leaves dirty alone. For example, 0.05 stores 0.1.
		if (!(w >= 0 && w <= 1)) {
			return;
		}

		float bw = getRadiusX();

		if (bw == w) {
			return;
		}

		float vw = w * 1;
		radiusX = vw * 2;

		dirty = true;
	}

	public float getRadiusY() {
		return radiusY / 2;
	}

	@Override
	public void setScale(float value) {
		scale = value;
	}

	public void setRadiusY(float h) {
		// Same range check and doubling rule as setRadiusX.
		if (!(h >= 0 && h <= 1)) {
			return;
		}

		float bh = getRadiusY();

		if (bh == h) {
			return;
		}

		float vh = h * 1;
		radiusY = vh * 2;

		dirty = true;
	}

	public void setElevation(float elevation) {
		// Only an actual change raises dirty; the same holds for setAzimuth.
		if (this.elevation == elevation) {
			return;
		}
		this.elevation = elevation;
		dirty = true;
	}

	public void setAzimuth(float azimuth) {
		if (this.azimuth == azimuth) {
			return;
		}
		this.azimuth = azimuth;

		dirty = true;
	}

	@Override
	public float getScale() {
		return scale;
	}

	@Override
	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	@Override
	public void reset() {
		super.reset();

		// A fresh 12-float array holds four xyz corners, filled by rebuildBuffers.
		vertices = new float[12];

		setRadiusX(0.05f);
		setRadiusY(0.05f);

		// Assigned directly, bypassing the setters; the final dirty = true covers the rebuild.
		elevation = 0.0f;
		azimuth = 0.0f;

		setVisible(true);
		// setZ also sets anchorChanged when Z was not already 1.
		setZ(1.0f);

		text = null;

		setClampedScale(0.8f);

		setDefaultAlpha(0.8f);

		scale = 1.0f;
		alpha = 1.0f;

		dirty = true;
	}

	@Override
	public void finalize() throws Throwable {
		texCoordBuffer = null;
		vertexBuffer = null;
		vertices = null;

		super.finalize();
	}

	@Override
	public void draw(GL10 gl10, RenderContext gradientController) {
		// Geometry is rebuilt lazily here, before anything is drawn.
		rebuildBuffers(gl10);

		final List<GLTexture> textures = getTextures();

		int textureId = 0;

		if (textures.size() > 0) {
			textureId = textures.get(0).getTextureId(gl10);
		}

		// Nothing is drawn without a non-zero texture id from the first texture or before the
		// buffers exist.
		if (textureId == 0 || vertexBuffer == null || texCoordBuffer == null) {
			return;
		}

		gl10.glEnable(GL10.GL_TEXTURE_2D);

		final SceneView state = gradientController.getState();

		final boolean stateReady = state != null && state.isReady();

		// Uses the current alpha when the scene state is ready or the touch is out; otherwise it
		// uses the alpha set through setAlpha.
		float colorAlpha = stateReady || getTouchStatus() == TouchStatus.PLSceneElementTouchStatusOut ? getCurrentAlpha() : this.alpha;

		gl10.glColor4f(1.0f, 1.0f, 1.0f, colorAlpha);

		gl10.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl10.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);

		gl10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl10.glEnable(GL10.GL_CULL_FACE);

		// Front-facing triangles are culled, so the quad shows only when its winding faces away
		// from the viewer.
		gl10.glCullFace(GL10.GL_FRONT);

		gl10.glShadeModel(GL10.GL_SMOOTH);

		gl10.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

		gl10.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		gl10.glDisable(GL10.GL_TEXTURE_2D);
		gl10.glDisable(GL10.GL_BLEND);

		gl10.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl10.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	@Override
	public void drawExtra(GL10 gl10) {

	}

	@Override
	public float[] getVertexArray() {
		// Returns null until rebuildBuffers has produced buffers.
		return vertexBuffer != null ? vertices : null;
	}

	@Override
	public void setX(float x) {
		// A changed coordinate switches positioning to X/Y/Z; nothing in this class clears
		// anchorChanged again.
		if (getX() != x) {
			super.setX(x);
			anchorChanged = true;
			dirty = true;
		}
	}

	@Override
	public void setY(float y) {
		if (getY() != y) {
			super.setY(y);
			anchorChanged = true;
			dirty = true;
		}
	}

	@Override
	public void setZ(float z) {
		if (getZ() != z) {
			super.setZ(z);
			anchorChanged = true;
			dirty = true;
		}
	}

	@Override
	public void setText(String text) {
		// Stored trimmed; null stays null.
		if (text != null) {
			text = text.trim();
		}

		this.text = text;
	}

	@Override
	public void setClampedScale(float scale) {
		// For example, 0.8 with a max scale of 0.5 applies 0.5.
		applyScale(Math.min(scale, getMaxScale()));
	}
}
