package pl.droidsonroids.gif;

public final class R {
    public static final class styleable {
        public static final int[] GifTextureView;
        /**
         * Indexes into GifTextureView; each must match its attribute's position in that array.
         */
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView;
        /**
         * Index into GifView, whose only entry is position 0.
         */
        public static final int GifView_freezesAnimation = 0;

        static {
            GifTextureView = new int[]{2130772032, 2130772033};
            GifView = new int[]{2130772034};
        }

        public styleable() {
        }
    }
}
