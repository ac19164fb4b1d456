/*
 * Adds no fields to PublishEvent, so its type alone carries the meaning.
 */
package ua.selnezo.data

class ActionCloseEvent : PublishEvent()
