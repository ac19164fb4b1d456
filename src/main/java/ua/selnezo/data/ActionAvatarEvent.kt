package ua.selnezo.data

/**
 * Event to indicate "Avatar was clicked" action
 */
class ActionAvatarEvent: PublishEvent()
