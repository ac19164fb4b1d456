/*
 * An immutable value that pairs a project name with a database name. It is built directly or
 * parsed from a resource name shaped as projects/{p}/databases/{d}. Equality, hashing and ordering
 * all use both fields, with project compared first.
 */
package unnamed;

public final class DatabaseId implements Comparable<DatabaseId> {
    public static final DatabaseId EMPTY = create("", "");
    private final String project;
    private final String database;

    private DatabaseId(String project, String database) {
        this.project = project;
        this.database = database;
    }

    public static DatabaseId create(String project, String database) {
        return new DatabaseId(project, database);
    }

    public static DatabaseId parse(String name) {
        SegmentedPath parse = ResourcePath.parse(name);
        // The name needs more than three segments, with projects at index 0 and databases at index
        // 2; "projects/p1/databases/d1" gives four segments and yields project p1 and database d1,
        // while "projects/p1" fails the check.
        Assertions.check(parse.length() > 3 && parse.getSegment(0).equals("projects") && parse.getSegment(2).equals("databases"), "Tried to parse an invalid resource name: %s", parse);
        return create(parse.getSegment(1), parse.getSegment(3));
    }

    public int compareToId(DatabaseId other) {
        int compareTo = this.project.compareTo(other.project);
        // Orders by project and falls back to database only when projects are equal, so (a, z)
        // sorts before (b, a).
        return compareTo != 0 ? compareTo : this.database.compareTo(other.database);
    }

    @Override
    public int compareTo(DatabaseId databaseId) {
        return compareToId(databaseId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && DatabaseId.class == obj.getClass() && (this.project.equals(((DatabaseId) obj).project) && this.database.equals(((DatabaseId) obj).database));
    }

    public String getDatabase() {
        return this.database;
    }

    public String getProject() {
        return this.project;
    }

    public int hashCode() {
        return this.database.hashCode() + (this.project.hashCode() * 31);
    }

    public String toString() {
        return "DatabaseId(" + this.project + ", " + this.database + ")";
    }
}
