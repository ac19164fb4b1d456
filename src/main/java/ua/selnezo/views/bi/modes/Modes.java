package ua.selnezo.views.bi.modes;

/*
доступні для користувача режими, котрі можна обрати у разметці
 */
public enum Modes {
    /*
    однокольорові статичні точки малювалки
     */
    EXCHANGE_MODE,
    /*
    інтерфейс підсвітки активної точки
     */
    HIGHLIGHT_MODE
};
