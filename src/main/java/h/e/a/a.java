package h.e.a;

/**
 * Declares no members; everything it offers is inherited from Glide's TransitionOptions.
 */
public final class a<TranscodeType> extends com.bumptech.glide.TransitionOptions<a<TranscodeType>, TranscodeType> {
}
