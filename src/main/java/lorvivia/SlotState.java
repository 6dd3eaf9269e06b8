package lorvivia;

public final class SlotState {

 public interface Marker { }

 /**
  * An empty implementation of {@link Marker}.
  */
 public static class DefaultMarker implements Marker { }

 public float left;
 public float top;
 public float right;
 public float bottom;
 public float scale;
 public boolean checked;
 public int startIndex;
 public int endIndex;

 /**
  * An optional tag attached to this state.
  */
 public Marker tag;

 public SlotState(Marker tag) {
  this.tag = tag;
  // Index -1 means no range is set; both ends start unset.
  this.startIndex = -1;
  this.endIndex = -1;
 }
}
