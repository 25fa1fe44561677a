#!/usr/bin/env bash
# Android resource step without the Android SDK: unpacks the AARs that Maven copied, links
# src/main/res with theirs through Debian's aapt, and writes R for the app, the camera library
# and every library package, all with the same constant ids.
set -euo pipefail
B=$1 FRAMEWORK=$2
cd "$(dirname "$0")/.."
mkdir -p "$B/classes" "$B/test-classes" "$B/aar" "$B/generated-sources/r" "$B/symbols"

unpack() { # aar, class folder
    local dir="$B/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
        # aapt v1 refuses a format on a framework attr inside declare-styleable
        [ -f "$dir/res/values/values.xml" ] && \
            sed -i -E 's/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/<attr name="\1"/g' "$dir/res/values/values.xml"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # exit 11: the jar has no META-INF to leave out
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
    done
    return 0
}
res_dirs=()
for aar in "$B"/aars/main/*.aar; do
    unpack "$aar" "$B/classes"
    d="$B/aar/$(basename "$aar" .aar)"
    [ -d "$d/res" ] && res_dirs+=(-S "$d/res")
done
for aar in "$B"/aars/test/*.aar; do
    [ -f "$B/aars/main/$(basename "$aar")" ] || unpack "$aar" "$B/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -J "$B/generated-sources/r" --output-text-symbols "$B/symbols" -F "$B/resources.ap_"

app_r="$B/generated-sources/r/com/zennenex/saturn/R.java"
mkdir -p "$B/generated-sources/r/com/library/camera"
sed 's/^package com.zennenex.saturn;/package com.library.camera;/' "$app_r" \
    > "$B/generated-sources/r/com/library/camera/R.java"

# each library's R holds the names of its own R.txt, with the ids the app was linked with
for d in "$B"/aar/*/; do
    [ -s "$d/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    out="$B/generated-sources/r/${pkg//.//}/R.java"
    mkdir -p "$(dirname "$out")"
    awk 'NR == FNR { want[$2 " " $3] = 1; next } ($2 " " $3) in want' "$d/R.txt" "$B/symbols/R.txt" \
        | sort -s -k2,2 | awk -v pkg="$pkg" '
        BEGIN { print "package " pkg ";\npublic final class R {" }
        $2 != type { if (type != "") print "}"; type = $2; print "public static final class " type " {" }
        $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "public static final int[] " $3 " = " v ";"; next }
        { print "public static final int " $3 " = " $4 ";" }
        END { if (type != "") print "}"; print "}" }' > "$out"
done
