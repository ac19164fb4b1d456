/*
 * Immutable model of a trim-path shape item that holds its name, its start, end and offset values,
 * and its hidden flag. toContent hands this model, together with the drawable and task registry,
 * to a new TrimPathContent.
 */
package unnamed;

public class TrimPath implements ContentModel
{
    private final String name;
    private final ListDataSource start;
    private final ListDataSource end;
    private final OffsetValue offset;
    private final boolean hidden;
    
    public TrimPath(final String name, final ListDataSource start, final ListDataSource end, final OffsetValue offset, final boolean hidden) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }
    
    @Override
    public Startable toContent(final com.airbnb.lottie.o drawable, final LottieComposition lottieComposition, final TaskRegistry taskRegistry) {
        // Each call builds a new content object, and every such object shares this one model
        // instance.
        return new TrimPathContent(drawable, taskRegistry, this);
    }
    
    public ListDataSource getStart() {
        return this.start;
    }
    
    public String getName() {
        return this.name;
    }
    
    public ListDataSource getEnd() {
        return this.end;
    }
    
    public OffsetValue getOffset() {
        return this.offset;
    }
    
    public boolean isHidden() {
        return this.hidden;
    }
}
