package unnamed;

public interface FloatMapper {
    float mapForward(float f);

    float mapInverse(float f);
}
