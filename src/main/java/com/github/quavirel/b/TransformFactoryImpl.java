/*
 * Maps the fl_clippingTransform integer to a newly created ClippingTransform on each call, so no
 * instance is shared between loaders.
 */
package com.github.quavirel.b;

public class TransformFactoryImpl implements TransformFactory {

    @Override
    public ClippingTransform getClippingTransformFor(int value) {
        // Mapping: 0 gives plain, 1 spikes, 2 rounded, 4 squares and 5 bites.
        switch (value) {
            case 0:
                return new PlainClippingTransform();

            case 1:
                return new SpikesClippingTransform();

            case 2:
                return new RoundedClippingTransform();

            case 4:
                return new SquaresClippingTransform();

            case 5:
                return new BitesClippingTransform();

            // Value 3, negative values and anything above 5 all fall through to WavesClippingTransform.
            default:
                return new WavesClippingTransform();
        }
    }
}
