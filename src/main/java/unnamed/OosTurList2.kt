package unnamed

/**
 * One page of the pages list that PagesViewModel holds (paired with its position).
 */
class OosTurList2
