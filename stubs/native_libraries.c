/* Stand-in for the game's native libraries (wydpassport, game_logic, game), which the engine's
 * build makes and which are not part of this project: the pom builds this empty file into each
 * lib<name>.so so that android_dandandao's System.loadLibrary calls succeed. */
