package unnamed;

public interface Loader extends InteractionSource {
    Object load(Interaction interaction, Continuation<? super Unit> cont);
    boolean isLoaded(Interaction interaction);
}
