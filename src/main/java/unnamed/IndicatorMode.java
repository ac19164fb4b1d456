package unnamed;

/**
 * How the bubble indicator shows the current page: the active bubble slides (exchange) or the
 * bubbles are recoloured (highlight).
 */
public enum IndicatorMode {
    EXCHANGE_MODE,
    HIGHLIGHT_MODE
}
