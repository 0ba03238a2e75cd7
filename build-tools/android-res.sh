#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts the
# classes of their classes.jar into target/classes (the class path of javac and tests), and runs Debian's aapt over
# src/main/res (plus the AARs' res) to make R.java and the resources apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" \
    "$target/generated-test-resources/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && [ "$name" != androidx.test.monitor ] \
        && unzip -q -o "$dir/classes.jar" -x "META-INF/*" -d "$target/classes" 2>/dev/null || true
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$name" != androidx.test.monitor ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -A src/main/assets -I "$framework_res" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
base=$(pwd)
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.torrevan.logic
PROPS
