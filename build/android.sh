#!/bin/sh
# Unpacks the AARs that Maven copied into target/aars: their classes go on the class path (main AARs
# into target/classes, test-only AARs into target/test-classes), and Debian's aapt makes R.java for
# the app and every AAR package, and the resource apk Robolectric loads, from src/main/res and the
# AARs' res (app first; then the AARs, larger R.txt first, as aapt lets the first -S win).
set -e
target=$1
base=$(dirname "$target")
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # $1: AAR folder, $2: class output
    find "$target/aars/$1" -name '*.aar' | sort | while read -r aar; do
        dir="$target/aar/$1/$(echo "${aar#$target/aars/$1/}" | tr / _)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        echo "$dir"
    done
}
unpack test "$target/test-classes" > /dev/null
res="" packages=""
for dir in $(unpack main "$target/classes" | while read -r d; do
                 [ -d "$d/res" ] && echo "$(cat "$d/R.txt" 2>/dev/null | wc -c) $d"
             done | sort -rn | cut -d' ' -f2); do
    res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res $assets \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/xdqdb.apk"
# The manifest declares the push permission, so aapt writes a Manifest.java too; the committed one
# in src/main/java stays the one class of that name.
rm -f "$target/generated-sources/r/com/ralvonia/xdqdb/Manifest.java"
