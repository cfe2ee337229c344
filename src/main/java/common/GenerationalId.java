package common;

/**
 * Names one run of a piece of work: the work spec's id and the generation of the spec.
 */
public final class GenerationalId {
    public final String workSpecId;
    public final int generation;

    public GenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GenerationalId)) {
            return false;
        }
        GenerationalId id = (GenerationalId) other;
        // Both parts must match; a null workSpecId throws NullPointerException here and in
        // hashCode.
        return this.generation == id.generation && this.workSpecId.equals(id.workSpecId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals. For example, id "a" (hash 97) at generation 2 gives 97 * 31 + 2
        // = 3009.
        return this.workSpecId.hashCode() * 31 + this.generation;
    }
}
