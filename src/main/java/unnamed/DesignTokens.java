/*
 * Holds constant component tokens (color roles, shape roles, elevations, sizes and opacities), all
 * fixed once when the class initializes. Many fields alias another field, forming chains that
 * resolve to a few underlying values. Every OnPrimaryColor field is ColorRole.OnPrimary, every
 * OnSurfaceVariantColor field is ColorRole.OnSurfaceVariant, PrimaryColor2 is ColorRole.Primary,
 * and the second full and medium shapes repeat the first ones. Elevations come from
 * Elevations.Instance and sizes from Dimensions.dp.
 */
package unnamed;

public final class DesignTokens
{
    /**
     * Created before the static block runs; the implicit constructor touches no field.
     */
    public static final DesignTokens Instance = new DesignTokens();
    /**
     * Initialized at its declaration, so it is already set when the static block copies it into
     * PrimaryColor2.
     */
    public static final ColorRole PrimaryColor = ColorRole.Primary;
    public static final float FlatElevation;
    public static final float Size40;
    public static final ShapeRole FullShape;
    public static final ShapeRole MediumShape;
    public static final ColorRole OnSurfaceColor;
    public static final float FlatElevation2;
    public static final float LowOpacity;
    public static final ColorRole OnSurfaceVariantColor;
    public static final float MediumOpacity;
    public static final ColorRole OnSurfaceVariantColor2;
    public static final float MediumOpacity2;
    public static final float FlatElevation3;
    public static final ColorRole OnPrimaryColor;
    public static final ColorRole OnPrimaryColor2;
    public static final float RaisedElevation;
    public static final ColorRole OnPrimaryColor3;
    public static final ColorRole OnPrimaryColor4;
    public static final ColorRole OnPrimaryColor5;
    public static final float Size8;
    public static final float Size20;
    public static final ColorRole OnPrimaryColor6;
    public static final ColorRole OnPrimaryColor7;
    public static final ColorRole OnSurfaceVariantColor3;
    public static final float Size24;
    public static final float FlatElevation4;
    public static final ShapeRole SmallShape;
    public static final ColorRole OnPrimaryColor8;
    public static final ColorRole OnPrimaryColor9;
    public static final ColorRole PrimaryColor2;
    public static final ShapeRole FullShape2;
    public static final ShapeRole MediumShape2;
    public static final ColorRole OnPrimaryColor10;
    public static final ColorRole OnPrimaryColor11;
    public static final ColorRole OnPrimaryColor12;
    public static final ColorRole OnPrimaryColor13;
    public static final ColorRole OnPrimaryColor14;
    public static final ColorRole OnPrimaryColor15;
    public static final ColorRole OnPrimaryColor16;
    public static final float AltSize24;
    public static final ColorRole SurfaceContainerColor;
    public static final ColorRole OnSurfaceVariantColor4;
    public static final ColorRole OnSurfaceVariantColor5;
    public static final ColorRole OnSurfaceVariantColor6;
    public static final ColorRole OnSurfaceVariantColor7;
    public static final ColorRole OnSurfaceVariantColor8;
    public static final ColorRole OnSurfaceVariantColor9;
    public static final ColorRole OnSurfaceVariantColor10;
    
    static {
        // Each alias below reads the field assigned before it, so the order of these assignments
        // matters. Moving an alias above its source is rejected by the compiler, because a blank
        // final static field cannot be read before it is definitely assigned.
        final Elevations elevations = Elevations.Instance;
        // getFlat is called separately for each of the four flat elevation fields; each holds
        // whatever that call returns at class initialization.
        FlatElevation = elevations.getFlat();
        Size40 = Dimensions.dp(40.0F);
        FullShape = ShapeRole.CornerFull;
        MediumShape = ShapeRole.CornerMedium;
        OnSurfaceColor = ColorRole.OnSurface;
        FlatElevation2 = elevations.getFlat();
        // Opacity fractions: 0.1 here and 0.38 for both medium opacities.
        LowOpacity = 0.1F;
        OnSurfaceVariantColor = ColorRole.OnSurfaceVariant;
        MediumOpacity = 0.38F;
        OnSurfaceVariantColor2 = OnSurfaceVariantColor;
        MediumOpacity2 = 0.38F;
        FlatElevation3 = elevations.getFlat();
        OnPrimaryColor = ColorRole.OnPrimary;
        OnPrimaryColor2 = OnPrimaryColor;
        // The only field taken from getRaised rather than getFlat.
        RaisedElevation = elevations.getRaised();
        OnPrimaryColor3 = OnPrimaryColor2;
        OnPrimaryColor4 = OnPrimaryColor3;
        OnPrimaryColor5 = OnPrimaryColor4;
        Size8 = Dimensions.dp(8.0F);
        Size20 = Dimensions.dp(20.0F);
        OnPrimaryColor6 = OnPrimaryColor5;
        OnPrimaryColor7 = OnPrimaryColor6;
        OnSurfaceVariantColor3 = OnSurfaceVariantColor2;
        Size24 = Dimensions.dp(24.0F);
        FlatElevation4 = elevations.getFlat();
        SmallShape = ShapeRole.CornerSmall;
        OnPrimaryColor8 = OnPrimaryColor7;
        OnPrimaryColor9 = OnPrimaryColor8;
        PrimaryColor2 = PrimaryColor;
        FullShape2 = FullShape;
        MediumShape2 = MediumShape;
        OnPrimaryColor10 = OnPrimaryColor9;
        OnPrimaryColor11 = OnPrimaryColor10;
        OnPrimaryColor12 = OnPrimaryColor11;
        OnPrimaryColor13 = OnPrimaryColor12;
        OnPrimaryColor14 = OnPrimaryColor13;
        OnPrimaryColor15 = OnPrimaryColor14;
        OnPrimaryColor16 = OnPrimaryColor15;
        AltSize24 = Dimensions.dp(24.0F);
        SurfaceContainerColor = ColorRole.SurfaceContainer;
        OnSurfaceVariantColor4 = OnSurfaceVariantColor3;
        OnSurfaceVariantColor5 = OnSurfaceVariantColor4;
        OnSurfaceVariantColor6 = OnSurfaceVariantColor5;
        OnSurfaceVariantColor7 = OnSurfaceVariantColor6;
        OnSurfaceVariantColor8 = OnSurfaceVariantColor7;
        OnSurfaceVariantColor9 = OnSurfaceVariantColor8;
        OnSurfaceVariantColor10 = OnSurfaceVariantColor9;
    }
    
    /**
     * Size24 and AltSize24 are each Dimensions.dp(24.0F) from separate calls; these getters read
     * the static fields through the instance.
     */
    public final float getSize24() {
        return Size24;
    }
    
    public final float getAltSize24() {
        return AltSize24;
    }
}
