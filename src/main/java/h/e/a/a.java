package h.e.a;

/**
 * Declares no members; everything it offers is inherited from l_2.
 */
public final class a<TranscodeType> extends l_2<a<TranscodeType>, TranscodeType> {
}
