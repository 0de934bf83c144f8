/**
 * Marker interface of the two canvases, Intro and Game.
 */
interface Const {
}
