#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes every R class and the resource package with
# Debian's aapt (DESIGN.md "Build"). Maven runs it in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
pkgs=()
for f in "$t"/aars/all/*.aar; do
    n=$(basename "$f" .aar)
    d="$t/aar/$n"
    unzip -qo "$f" -d "$d"
    if [ -f "$t/aars/main/$n.aar" ]; then
        out="$t/classes"
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        if [ -d "$d/res" ]; then
            # Debian's aapt (v1) can't read <id name="x"/> in values.
            find "$d/res" -path '*/values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$d/res")
        fi
    else
        out="$t/test-classes"
    fi
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$out"
    fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# The committed R of the app stays; the generated copy goes.
rm "$t/generated-sources/r/com/quaririo/lostageghg/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.quaririo.lostageghg
PROPS
