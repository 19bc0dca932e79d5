/*
 * TransformFactoryImpl is the implementation that the loader's constructor creates and queries.
 */
package com.github.quavirel.b;

/**
 * Makes the clipping transform for a value of the loader's clipping transform attribute.
 */
public interface TransformFactory {

    ClippingTransform getClippingTransformFor(int value);
}
