package unnamed;

/**
 * Helper class for class logging. Does no logging.
 */
public final class ClassLogger {

    /**
     * Resolves the class name of the given object.
     *
     * @param classObject Class object to set logger for.
     */
    public ClassLogger(Object classObject) {
        // Confirm that method argument is not null
        if (classObject != null) {
            // Get name of the class
            classObject.getClass().getName();
        }
    }
    
    /**
     * Does nothing.
     *
     * @param className name of the class.
     */
    public ClassLogger(String className) {
    }
}
