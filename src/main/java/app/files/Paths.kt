/*
 * Lists the directory entries whose names match a glob pattern, closing the directory stream once
 * the list is built.
 */
package app.files

import java.io.IOException
import java.nio.file.DirectoryStream
import java.nio.file.Files
import java.nio.file.Path

@Throws(IOException::class)
fun Path.listGlob(glob: String = "*") = Files.newDirectoryStream(this, glob).use(DirectoryStream<Path>::toList)
