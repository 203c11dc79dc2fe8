package media.idn.quiz;

/**
 * A class that holds references to the different resources in your project.
 */
public final class R {

    /**
     * A class that holds references to the different layout files in your project.
     */
    public static final class layout {
    }

    /**
     * A class that holds references to the different resources in your project.
     */
    public static final class style {
    }

    /**
     * A class that holds references to the different resources in your project.
     */
    public static final class string {
    }

    /**
     * A class that holds references to the different drawables in your project.
     */
    public static final class drawable {
    }

    /**
     * A class that holds references to the different id resources in your project.
     */
    public static final class id {
    }
}
