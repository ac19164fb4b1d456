package unnamed;

/**
 * A row of the payment cards list; the rows sort among themselves.
 */
public interface CardItem extends Comparable<CardItem> {
}
