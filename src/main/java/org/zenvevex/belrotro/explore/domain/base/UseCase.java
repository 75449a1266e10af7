package org.zenvevex.belrotro.explore.domain.base;

public abstract class UseCase<I, O> {
    public abstract O execute(I parameters);
}
