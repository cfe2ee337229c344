package registries;

/**
 * A registered conversion from a source class to a target class.
 */
public final class TypeMapping {
    /**
     * Raw types; nothing checks that targetClass relates to sourceClass.
     */
    public final Class sourceClass;
    public final Class targetClass;

    public TypeMapping(Class sourceClass, Class targetClass) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }
}
