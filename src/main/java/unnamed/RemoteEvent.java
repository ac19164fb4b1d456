/*
 * Holds one remote update: a snapshot version, maps of target changes, target mismatches and
 * document updates, and a set of resolved limbo documents.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class RemoteEvent {

  private final SnapshotVersion snapshotVersion;

  private final Map targetChanges;

  private final Map targetMismatches;

  private final Map documentUpdates;

  private final Set resolvedLimboDocuments;

  public RemoteEvent(
      SnapshotVersion snapshotVersion,
      Map targetChanges,
      Map targetMismatches,
      Map documentUpdates,
      Set resolvedLimboDocuments) {
    // Stores the given collections by reference without copying them. The getters return the
    // caller's own instances, so later changes to those instances show through.
    this.snapshotVersion = snapshotVersion;
    this.targetChanges = targetChanges;
    this.targetMismatches = targetMismatches;
    this.documentUpdates = documentUpdates;
    this.resolvedLimboDocuments = resolvedLimboDocuments;
  }

  public Map getDocumentUpdates() {
    return documentUpdates;
  }

  public Set getResolvedLimboDocuments() {
    return resolvedLimboDocuments;
  }

  public SnapshotVersion getSnapshotVersion() {
    return snapshotVersion;
  }

  public Map getTargetChanges() {
    return targetChanges;
  }

  public Map getTargetMismatches() {
    return targetMismatches;
  }

  @Override
  public String toString() {
    return "RemoteEvent{"
        + "snapshotVersion="
        + snapshotVersion
        + ", targetChanges="
        + targetChanges
        + ", targetMismatches="
        + targetMismatches
        + ", documentUpdates="
        + documentUpdates
        + ", resolvedLimboDocuments="
        + resolvedLimboDocuments
        + '}';
  }
}
